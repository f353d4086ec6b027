package app.com.qproject.source.postlogin.features.home.bean;

import app.com.qproject.source.postlogin.features.family.bean.Link;

/**
 * Hypermedia link entry of HomePrimePlanMapping, which is Serializable, as Link is.
 */
public class HomeLink extends Link {
}
