/*
 * A two-method callback that hands its implementer either a phone number or an email address.
 */
package app.com.qproject.source.postlogin.features.checkups.Interface;

public interface contactInterface {

    void  onCall(String phoneNumber);
    void oneEmail(String emailId);
}
