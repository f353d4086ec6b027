/*
 * Holds one doctor entry from a find-by-name search: identity, display text, counts, registration
 * year and month, the linked entity's ID, city and area, app-link details, two photo sources and
 * an array of accolades. Every value is set and read through paired accessors with no checks,
 * conversion or defaults, so nulls pass straight through. Counts, years and months are carried as
 * strings, so any arithmetic or ordering needs parsing by the caller.
 */
package app.com.qproject.source.postlogin.features.Find.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping members changes it, and bytes serialized under the older shape then fail to
 * deserialize.
 */
public class FindByNameDoctorResultResponseBean implements Serializable {

   private String doctorId;
   private String doctorFullName;
   private String FaceImageUrl;
   private String allSpecialityNames;
   private String allDegreeNames;
   /**
    * Kept as text, so comparing two counts as strings orders "10" before "9"; parse first, and
    * note that Integer.parseInt throws NumberFormatException on null or an empty string.
    */
   private String recommendCount;
   private String favouriteCount;
   private String expInYears;
   /**
    * The getter and setter hand over this same array reference, so changes a caller makes to its
    * elements show up in the bean.
    */
   private AccoladeSet[] doctorAccoladesSet;
   /**
    * Year and month arrive as two separate strings and nothing here joins or checks them; any date
    * built from them is assembled by the caller.
    */
   private String registrationYear;
   private String registrationMonth;
   private String entityCity;
   /**
    * A primitive boolean, so a bean that never had this set reads false rather than null.
    */
   private boolean entityMappedToIndividualApp;
   private String entityId;
   private String entityArea;
   private String individualCliniAppId;
   private String individualClinicAppURL;
   private String s3DoctorPhotoPath;
   private String noOfAdditionalClinics;


   public String getAllDegreeNames() {
      return allDegreeNames;
   }

   public String getAllSpecialityNames() {
      return allSpecialityNames;
   }

   public AccoladeSet[] getDoctorAccoladesSet() {
      return doctorAccoladesSet;
   }

   public String getDoctorFullName() {
      return doctorFullName;
   }

   public String getDoctorId() {
      return doctorId;
   }

   public String getEntityArea() {
      return entityArea;
   }

   public String getEntityCity() {
      return entityCity;
   }

   public String getEntityId() {
      return entityId;
   }

   public String getExpInYears() {
      return expInYears;
   }

   public String getFaceImageUrl() {
      return FaceImageUrl;
   }

   public String getFavouriteCount() {
      return favouriteCount;
   }

   public String getIndividualCliniAppId() {
      return individualCliniAppId;
   }

   public String getIndividualClinicAppURL() {
      return individualClinicAppURL;
   }

   public String getNoOfAdditionalClinics() {
      return noOfAdditionalClinics;
   }

   public String getRecommendCount() {
      return recommendCount;
   }

   public String getRegistrationMonth() {
      return registrationMonth;
   }

   public String getRegistrationYear() {
      return registrationYear;
   }

   public String getS3DoctorPhotoPath() {
      return s3DoctorPhotoPath;
   }

   public boolean isEntityMappedToIndividualApp() {
      return entityMappedToIndividualApp;
   }

   public void setAllDegreeNames(String allDegreeNames) {
      this.allDegreeNames = allDegreeNames;
   }

   public void setAllSpecialityNames(String allSpecialityNames) {
      this.allSpecialityNames = allSpecialityNames;
   }

   public void setDoctorAccoladesSet(AccoladeSet[] doctorAccoladesSet) {
      this.doctorAccoladesSet = doctorAccoladesSet;
   }

   public void setDoctorFullName(String doctorFullName) {
      this.doctorFullName = doctorFullName;
   }

   public void setDoctorId(String doctorId) {
      this.doctorId = doctorId;
   }

   public void setEntityArea(String entityArea) {
      this.entityArea = entityArea;
   }

   public void setEntityCity(String entityCity) {
      this.entityCity = entityCity;
   }

   public void setEntityId(String entityId) {
      this.entityId = entityId;
   }

   public void setEntityMappedToIndividualApp(boolean entityMappedToIndividualApp) {
      this.entityMappedToIndividualApp = entityMappedToIndividualApp;
   }

   public void setExpInYears(String expInYears) {
      this.expInYears = expInYears;
   }

   /**
    * The parameter differs from the field only in the case of its first letter, so the plain
    * assignment reaches the field; giving the parameter the field's exact name would turn this
    * into a self-assignment.
    */
   public void setFaceImageUrl(String faceImageUrl) {
      FaceImageUrl = faceImageUrl;
   }

   public void setFavouriteCount(String favouriteCount) {
      this.favouriteCount = favouriteCount;
   }

   public void setIndividualCliniAppId(String individualCliniAppId) {
      this.individualCliniAppId = individualCliniAppId;
   }

   public void setIndividualClinicAppURL(String individualClinicAppURL) {
      this.individualClinicAppURL = individualClinicAppURL;
   }

   public void setNoOfAdditionalClinics(String noOfAdditionalClinics) {
      this.noOfAdditionalClinics = noOfAdditionalClinics;
   }

   public void setRecommendCount(String recommendCount) {
      this.recommendCount = recommendCount;
   }

   public void setRegistrationMonth(String registrationMonth) {
      this.registrationMonth = registrationMonth;
   }

   public void setRegistrationYear(String registrationYear) {
      this.registrationYear = registrationYear;
   }

   public void setS3DoctorPhotoPath(String s3DoctorPhotoPath) {
      this.s3DoctorPhotoPath = s3DoctorPhotoPath;
   }

   /**
    * A non-static inner class: each instance belongs to an enclosing bean, is created as
    * outerBean.new AccoladeSet(), and serializing it also writes its hidden reference to that
    * enclosing bean.
    */
   public class AccoladeSet implements Serializable{
      private String notes;
      private String accoladeType;

      public String getAccoladeType() {
         return accoladeType;
      }

      public String getNotes() {
         return notes;
      }

      public void setAccoladeType(String accoladeType) {
         this.accoladeType = accoladeType;
      }

      public void setNotes(String notes) {
         this.notes = notes;
      }
   }
}
