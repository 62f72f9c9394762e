/*
 * Makes one EventJob for the given backend name, encoding and transformer.
 */
package app.encoding;

import app.job.EventJob;

/** Creates the job that sends events to a backend in one encoding. */
public interface EncoderFactory {
    EventJob create(String backendName, Encoding encoding, Transformer transformer);
}
