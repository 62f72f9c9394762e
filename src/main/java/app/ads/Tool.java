/*
 * Describes one tool tile: title, description, icon and colour as resource ids, a category string,
 * the activity class it stands for, and a popular flag. All fields are final.
 */
package app.ads;

/**
 * One entry of the home screen's tool list.
 */
public final class Tool {
    public final String id;
    public final int titleRes;
    public final int descriptionRes;
    public final int iconRes;
    public final int colorRes;
    public final String category;
    public final Class<?> activityClass;
    public final boolean popular;

    public Tool(String id, int titleRes, int descriptionRes, int iconRes, int colorRes, String category, Class<?> activityClass, boolean popular) {
        this.id = id;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.category = category;
        this.activityClass = activityClass;
        this.popular = popular;
    }
}
