/*
 * Callback that reports which family member row was tapped, by position.
 */
package app.com.qproject.source.postlogin.features.family.Interface;

public interface FamilyMemberSelectedListener {
    void onMemberSelected(int pos);
}
