/*
 * Declares a public class with no declared fields or methods.
 */
package app.com.qproject.source.postlogin.features.more;

public class Test {
}
