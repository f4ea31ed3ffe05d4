/*
 * Wraps the school web service in blocking HTTP helpers that return the reply as a string. Each
 * endpoint method builds a URL from AppConstants.getSchoolServiceUrl, an action name and query
 * parameters, then hands it to getRequest. Saving an enquiry instead puts the form fields into a
 * JSON object and sends it through postRequest. Both transports read the body line by line, so
 * every line ends with a newline in the result. Failures are printed rather than thrown:
 * getRequest yields null and postRequest yields whatever text was gathered, so callers must check
 * the result. The calls block, so Android requires them to run off the main thread.
 */
package com.dalbenia.velankannigroupofschools.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class RestNetworkProvider {
    private static final String TAG = RestNetworkProvider.class.getName();

    /**
     * Fetches data for the enquiry form; for example organisationId 3 and branchId 7 append
     * GetMastersForEnquiryNew?OrganisationID=3&BranchID=7 to the base URL.
     */
    public static String getEnquiryFormDetails(Context context,int organisationId,int branchId) {
        String webUrl = AppConstants.getSchoolServiceUrl(context) + "GetMastersForEnquiryNew?OrganisationID="+String.valueOf(organisationId)+"&BranchID="+String.valueOf(branchId);
        return getRequest(context, webUrl);
    }

    /**
     * Builds one JSON object from the arguments and POSTs it to SaveEnquiryDetails; the keys are
     * sent exactly as written here, so changing one changes what the service receives.
     */
    public static String saveEnquiryFormDetails(Context context, int organisationId,int branchId,int academicYearID,int stateId
    ,int districtID,int queryContactSourceID,String districtName,String querryContactSource,String studentName,String placeOfBirth,
                                                String mothertongue,String fatherName,String emailId,String motherName,String motherMobileNumber,
                                                int classID,String className,int gender,String dob,int nationalityId,int countryId,String fatherMobile,
                                                int religionID,String aadhar) {
        // Stays null if building the JSON fails, because postRequest is then never reached.
        String string = null;
        String webUrl = AppConstants.getSchoolServiceUrl(context) + "SaveEnquiryDetails";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrganisationID",organisationId);
            jsonObject.put("BranchID",branchId);
            jsonObject.put("AcademicYearID",academicYearID);
            jsonObject.put("StateID",stateId);
            // The district arguments fill the City and CityID keys.
            jsonObject.put("CityID",districtID);
            jsonObject.put("QueryContactSourceID",queryContactSourceID);
            jsonObject.put("City",districtName);
            jsonObject.put("QueryContactSource",querryContactSource);
            jsonObject.put("StudentName",studentName);
            jsonObject.put("PlaceOfBirth",placeOfBirth);
            jsonObject.put("MotherTounge",mothertongue);
            jsonObject.put("FatherName",fatherName);
            jsonObject.put("FatherEmailID",emailId);
            jsonObject.put("MotherName",motherName);
            jsonObject.put("MotherMobile",motherMobileNumber);
            jsonObject.put("ClassID",classID);
            jsonObject.put("Class",className);
            jsonObject.put("Gender",gender);
            jsonObject.put("DOB",dob);
            jsonObject.put("NationalityID",nationalityId);
            jsonObject.put("CountryID",countryId);
            jsonObject.put("FatherMobile",fatherMobile);
            jsonObject.put("ReligionID",religionID);
            jsonObject.put("AdharNo",aadhar);
            string = postRequest(webUrl,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * FromDate and ToDate are concatenated as given, with no escaping, so they must already be in
     * the format the service accepts and hold no characters that need encoding in a URL.
     */
    public static String getEnquiriesList(Context context, int academicyearId,int organisationId,int branchId,String FromDate,String ToDate,int status) {
        String webUrl = AppConstants.getSchoolServiceUrl(context) + "GetEnquiriesList?AcademicYearID="+String.valueOf(academicyearId)+"&OrganisationID="+String.valueOf(organisationId)+"&BranchID="+String.valueOf(branchId)+"&FromDate="+FromDate+"&ToDate="+ToDate+"&StatusID="+String.valueOf(status);
        return getRequest(context, webUrl);
    }

    public static String getAcademicYearsForEnquiry(Context context,int organisationId) {
        String webUrl = AppConstants.getSchoolServiceUrl(context) + "GetAcademicYearsForEnquiry?OrganisationID="+String.valueOf(organisationId);
        return getRequest(context, webUrl);
    }

    /**
     * Sends type unchanged as the Type query parameter.
     */
    public static String getEnquiryViewCounts(Context context, int academicYearID, int organisationId,int branchId,int type) {
        String webUrl = AppConstants.getSchoolServiceUrl(context) + "GET_EnrollmentReviewCounts?AcademicYearID="+String.valueOf(academicYearID)+"&OrganisationID="+String.valueOf(organisationId)+"&BranchID="+String.valueOf(branchId)+"&Type="+String.valueOf(type);
        return getRequest(context, webUrl);
    }

    /**
     * Sends the object as a JSON body. It returns the reply text on HTTP 200 and the status
     * message on any other status. When an exception interrupts the exchange, it returns whatever
     * was read so far, which is often empty.
     */
    public static String postRequest(String webUrl,JSONObject object) {

        StringBuilder sb = new StringBuilder();
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(webUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Output must be enabled before getOutputStream can carry the request body.
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            urlConnection.setUseCaches(false);
            // Both connecting and reading give up after 10 seconds, which surfaces as an
            // IOException that is only logged.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.connect();

            // Writes with the platform default charset; closing the writer flushes the body before
            // the response code is requested.
            OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
            out.write(object.toString());
            // Write values of the parameters
            out.close();

            // Asking for the response code completes the request and waits for the server's status
            // line.
            int HttpResult =urlConnection.getResponseCode();
            if(HttpResult ==HttpURLConnection.HTTP_OK){
                BufferedReader br = new BufferedReader(
                        new InputStreamReader(urlConnection.getInputStream(),"utf-8"));
                String line = null;
                while ((line = br.readLine()) != null) {
                    // readLine drops the line terminator, so one newline is added back per line,
                    // leaving a trailing newline.
                    sb.append(line + "\n");
                }
                br.close();
                System.out.println(""+sb.toString());
            }else{
                // On a non-200 status the reason phrase, such as Not Found for 404, becomes the
                // returned text.
                sb.append(urlConnection.getResponseMessage());
                System.out.println(urlConnection.getResponseMessage());
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Disconnecting in finally releases the connection on success and on every caught
            // failure.
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return sb.toString();
    }


    /**
     * Issues a GET and returns the body only for HTTP 200; any other status, an IOException or an
     * IllegalArgumentException leaves the result null.
     */
    public static String getRequest(Context context, String webUrl) {
        HttpURLConnection urlConnection = null;
        String response = null;
        try {
            URL url = new URL(webUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // Only the connect phase is limited here; reading uses the connection's default
            // timeout.
            urlConnection.setConnectTimeout(60000); //set timeout to 60 seconds
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                //receive and process reponse here
                InputStream responsestream = urlConnection.getInputStream();
                // convertStreamToString closes the stream in its own finally block.
                String s = convertStreamToString(responsestream);
                responsestream.close();
                response = s;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return response;
    }

    /**
     * Reads the whole stream as text in the platform default charset, adding a newline after each
     * line. A read error returns what was read up to that point. The stream is closed in finally
     * before returning.
     */
    public static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
