package app.com.qproject.framework.Utils;

/**
 * App theme returned by the CMS and cached under "app_theme_data_bean". No value of it is read
 * yet, so it declares no fields.
 */
public class ThemeValuesBean {
}
