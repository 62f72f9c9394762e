// Stand-in for ActivityResultContracts.PickVisualMedia's media type; a is ImageOnly.
package d;

public final class c_2 {
    public static final c_2 a = new c_2("image/*");
    public final String mimeType;

    public c_2(String mimeType) {
        this.mimeType = mimeType;
    }
}
