package app.review;

/** The handle of one in-app review request, handed to launchFlow to show that review. */
public final class ReviewHandle {
}
