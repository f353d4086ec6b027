/*
 * Callback that receives the chosen category as a string.
 */
package app.com.qproject.source.postlogin.features.Find.Interface;

public interface CategorySelectedListner {
    void onCategorySelected(String selectedCategory);
}
