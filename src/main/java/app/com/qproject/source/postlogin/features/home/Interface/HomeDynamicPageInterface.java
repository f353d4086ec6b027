/*
 * Retrofit 1 interface for the hospital's dynamic home page: FAQ, theme values, contacts,
 * testimonials, section layout, content version, paged section content and view counting. Each
 * method returns void and takes a Callback as its last argument, so the request runs in the
 * background and Retrofit hands the parsed bean or an error to that callback. The relative paths
 * are joined to the base URL of whichever RestAdapter builds this interface.
 */
package app.com.qproject.source.postlogin.features.home.Interface;

import app.com.qproject.framework.Utils.ThemeValuesBean;
import app.com.qproject.source.postlogin.features.home.bean.FAQResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.HomeDynamicContentBean;
import app.com.qproject.source.postlogin.features.home.bean.HomeIndiContactResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.HomePageVersionResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.HomeViewMoreResponseBean;
import app.com.qproject.source.postlogin.features.home.bean.TestimonialResponceBean;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface HomeDynamicPageInterface {

	@GET("/Hospital_api/getHospitalFaq")
	void getFAQ(Callback<FAQResponseBean> faqResponseBeanCallback);

	@GET("/Hospital_api/getThemeJson")
	void getAppThemeDetails(Callback<ThemeValuesBean> themeValuesBeanCallback);

	@GET("/hospital_api/getHospitalContacts")
	void getIndiContactDetails(Callback<HomeIndiContactResponseBean> homeIndiContactResponseBeanCallback);

	@GET("/Hospital_api/getHospitalTestimonial")
	void getTestimonial(Callback<TestimonialResponceBean> homeTestimonialResponceBeanCallback);


	@GET("/Hospital_api/getHospitalSections")
	void getHomePageData(Callback<HomeDynamicContentBean> homeDynamicContentResponseBeanCallback);


	@GET("/Hospital_api/getCurrentVersion")
	void getHomePageContentVersion(Callback<HomePageVersionResponseBean> homeDynamicContentVersionResponseBeanCallback);



	/**
	 * Pages through one section's content, with all three values sent as strings in the query,
	 * e.g. section_id "4", limit "10", offset "20" becomes ?section_id=4&limit=10&offset=20; the
	 * server interprets the numbers.
	 */
	@GET("/Hospital_api/getSectionContent")
	void getSectionsData(@Query("section_id") String section_id,
						 @Query("limit") String limit,
						 @Query("offset") String offset,
						 Callback<HomeViewMoreResponseBean> homeViewMoreResponseBeanCallback);

	/**
	 * Sends the content id as a query parameter; the callback is typed with a wildcard, so the
	 * caller picks what type it expects back.
	 */
	@GET("/Hospital_api/updateViewCount")
	void updateViewCount(@Query("content_id") String content_id,
						 Callback<?> viewCountCallback);



}
