/*
 * Declares the Retrofit REST calls for the location feature; each method returns void and runs
 * asynchronously, delivering the parsed response bean, or a failure, to the Callback passed as its
 * last argument.
 */
package app.com.qproject.source.postlogin.features.location.Interface;

import app.com.qproject.source.postlogin.features.location.bean.ExistingLocationResponseBean;
import app.com.qproject.source.postlogin.features.location.bean.LocationConversionResponseBean;
import app.com.qproject.source.postlogin.features.location.bean.LocationResponseBean;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface LocationServiceClass {

    /**
     * Latitude and longitude go out as the lat and lng query parameters, already formatted as
     * strings by the caller.
     */
    @GET("/provider-service/entity/area")
    public void getLocationFromLatLong(final @Query("lat") String latitude, @Query("lng") String longitude, final Callback<LocationConversionResponseBean> callBack);

    @GET("/provider-service/location/city/areas/by-city-name/{cityName}")
    public void getLocalitiesForCity(final @Path("cityName") String name, final Callback<ExistingLocationResponseBean> callBack);

    @GET("/provider-service/location/top-3-cities-areas")
    public void getTopCities(final Callback<LocationResponseBean> callBack);

    /**
     * The string array becomes the POST request body.
     */
    @POST("/provider-service/location/by-name")
    public void getSearchedResults(final @Body String params[], final Callback<LocationResponseBean> callBack);
}
