/*
 * Callback that receives a chosen profile's name, full name and age.
 */
package app.com.qproject.source.postlogin.features.family.Interface;

public interface ProfileSelectionInterface {
    void OnItemSelected(String name, String fullName, String age);
}
