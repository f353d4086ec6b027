/*
 * Callback that receives the chosen member as a string.
 */
package app.com.qproject.source.postlogin.features.Find.Interface;

public interface CheckupTypeListListener {
    void onMemberSelected(String member);
}
