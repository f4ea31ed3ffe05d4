/*
 * Builds and sends SOAP requests for a school service's online examinations, exam syllabus and
 * student learning details, and returns the parsed response body. Each public method creates a
 * SoapObject named after one service operation and adds its integer or string arguments as
 * namespaced properties, with the shared API key always last. It then hands the request to
 * callWebService along with the SOAP action (namespace plus operation name) and the URL from
 * AppConstants. Any failure becomes a null return rather than an exception, so callers must check
 * for null.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Context;

import com.dalbenia.velankannigroupofschools.utils.AppConstants;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SoapObjectProvider {

	private static String TAG = "SoapObjectProvider";
	/**
	 * Read each time a request is built, so assigning a new value changes the key sent with every
	 * later call; it goes out as the string property apikey.
	 */
	public static String accesToken = "YOUR_API_KEY";
	/**
	 * Used for three things: the request element, each property element, and the prefix of the
	 * SOAP action; changing it changes all three at once.
	 */
	static String namespace = "http://tempuri.org/";

	/**
	 * Sends StudentEnrollmentID and AcademicYearID, both as ints, plus apikey. Returns the
	 * response SoapObject, or null on a fault or error.
	 */
	public static SoapObject GetStudentOnlineExaminations(Context context, int StudentEnrollmentId, int academicYearId){
        SoapObject request = new SoapObject(namespace, "GET_StudentOnlineExaminations");
        PropertyInfo _StudentEnrollmentId = new PropertyInfo();
        // Gives the argument element the service namespace, so it serializes in the same namespace
        // as the request element.
        _StudentEnrollmentId.namespace = namespace;
        _StudentEnrollmentId.setName("StudentEnrollmentID");
        _StudentEnrollmentId.setValue(StudentEnrollmentId);
        // Integer.class makes the serializer write the value as an int.
        _StudentEnrollmentId.setType(Integer.class);
        request.addProperty(_StudentEnrollmentId);

        PropertyInfo _AcademicYearId = new PropertyInfo();
        _AcademicYearId.namespace = namespace;
        _AcademicYearId.setName("AcademicYearID");
        _AcademicYearId.setValue(academicYearId);
        _AcademicYearId.setType(Integer.class);
        request.addProperty(_AcademicYearId);


        // Properties serialize in the order they are added, so apikey always comes after the
        // operation's own arguments.
        PropertyInfo aPIKey = new PropertyInfo();
        aPIKey.namespace = namespace;
        aPIKey.setName("apikey");
        aPIKey.setValue(accesToken);
        aPIKey.setType(String.class);
        request.addProperty(aPIKey);

        // Stays null if the call throws; callWebService also returns null by itself on a fault or
        // transport error.
        SoapObject object = null;
        try {
            // The SOAP action must match the operation name given to the SoapObject above. For
            // this method that is the namespace followed by GET_StudentOnlineExaminations.
            object = callWebService(namespace + "GET_StudentOnlineExaminations", request, AppConstants.getParentAppServiceUrl(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
	}

	/**
	 * Sends UserID, StudentEnrollmentID and OnlineExaminationID, then apikey, to the
	 * GET_StudentOnlineExaminations_Questions_New operation.
	 */
	public static SoapObject GetStudentOnlineExaminationsQuestions(Context context, int userId, int StudentEnrollmentId, int onlineExaminationId){
        SoapObject request = new SoapObject(namespace, "GET_StudentOnlineExaminations_Questions_New");

        PropertyInfo _UserID = new PropertyInfo();
        _UserID.namespace = namespace;
        _UserID.setName("UserID");
        _UserID.setValue(userId);
        _UserID.setType(Integer.class);
        request.addProperty(_UserID);

        PropertyInfo _StudentEnrollmentId = new PropertyInfo();
        _StudentEnrollmentId.namespace = namespace;
        _StudentEnrollmentId.setName("StudentEnrollmentID");
        _StudentEnrollmentId.setValue(StudentEnrollmentId);
        _StudentEnrollmentId.setType(Integer.class);
        request.addProperty(_StudentEnrollmentId);

        PropertyInfo _OnlineExaminationId = new PropertyInfo();
        _OnlineExaminationId.namespace = namespace;
        _OnlineExaminationId.setName("OnlineExaminationID");
        _OnlineExaminationId.setValue(onlineExaminationId);
        _OnlineExaminationId.setType(Integer.class);
        request.addProperty(_OnlineExaminationId);

        PropertyInfo aPIKey = new PropertyInfo();
        aPIKey.namespace = namespace;
        aPIKey.setName("apikey");
        aPIKey.setValue(accesToken);
        aPIKey.setType(String.class);
        request.addProperty(aPIKey);

        SoapObject object = null;
        try {
            object = callWebService(namespace + "GET_StudentOnlineExaminations_Questions_New", request, AppConstants.getParentAppServiceUrl(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
	}

	/**
	 * Sends UserID, the answers as one string, OnlineExaminationID, StudentEnrollmentID and
	 * IsFinished, then apikey. isFinished goes out as a plain int, and the answer string is passed
	 * through unchanged.
	 */
	public static SoapObject SaveOnlineExaminationAnswers(Context context, int userId, String answerJson, int onlineExaminationId, int enrollmentId, int isFinished){
        SoapObject request = new SoapObject(namespace, "Save_OnlineExaminationAnswers_New");

        PropertyInfo _UserID = new PropertyInfo();
        _UserID.namespace = namespace;
        _UserID.setName("UserID");
        _UserID.setValue(userId);
        _UserID.setType(Integer.class);
        request.addProperty(_UserID);

        PropertyInfo _AnswersJSON = new PropertyInfo();
        _AnswersJSON.namespace = namespace;
        _AnswersJSON.setName("answersjson");
        // The string is sent as is, with no parsing or checking here; its format is whatever the
        // caller built.
        _AnswersJSON.setValue(answerJson);
        _AnswersJSON.setType(String.class);
        request.addProperty(_AnswersJSON);

        PropertyInfo _OnlineExaminationID = new PropertyInfo();
        _OnlineExaminationID.namespace = namespace;
        _OnlineExaminationID.setName("OnlineExaminationID");
        _OnlineExaminationID.setValue(onlineExaminationId);
        _OnlineExaminationID.setType(Integer.class);
        request.addProperty(_OnlineExaminationID);

        PropertyInfo _StudentEnrollmentID = new PropertyInfo();
        _StudentEnrollmentID.namespace = namespace;
        _StudentEnrollmentID.setName("StudentEnrollmentID");
        _StudentEnrollmentID.setValue(enrollmentId);
        _StudentEnrollmentID.setType(Integer.class);
        request.addProperty(_StudentEnrollmentID);

        PropertyInfo _IsFinished = new PropertyInfo();
        _IsFinished.namespace = namespace;
        _IsFinished.setName("IsFinished");
        _IsFinished.setValue(isFinished);
        _IsFinished.setType(Integer.class);
        request.addProperty(_IsFinished);

        PropertyInfo aPIKey = new PropertyInfo();
        aPIKey.namespace = namespace;
        aPIKey.setName("apikey");
        aPIKey.setValue(accesToken);
        aPIKey.setType(String.class);
        request.addProperty(aPIKey);

        SoapObject object = null;
        try {
            object = callWebService(namespace + "Save_OnlineExaminationAnswers_New", request, AppConstants.getParentAppServiceUrl(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
	}

    /**
     * Sends StudentEnrollmentID and OnlineExaminationID, then apikey, to
     * GET_StudentOnlineExaminations_Answers.
     */
    public static SoapObject GetStudentOnlineExaminationsAnswers(Context context, int StudentEnrollmentId, int onlineExaminationId){
        SoapObject request = new SoapObject(namespace, "GET_StudentOnlineExaminations_Answers");

        PropertyInfo _StudentEnrollmentId = new PropertyInfo();
        _StudentEnrollmentId.namespace = namespace;
        _StudentEnrollmentId.setName("StudentEnrollmentID");
        _StudentEnrollmentId.setValue(StudentEnrollmentId);
        _StudentEnrollmentId.setType(Integer.class);
        request.addProperty(_StudentEnrollmentId);

        PropertyInfo _OnlineExaminationId = new PropertyInfo();
        _OnlineExaminationId.namespace = namespace;
        _OnlineExaminationId.setName("OnlineExaminationID");
        _OnlineExaminationId.setValue(onlineExaminationId);
        _OnlineExaminationId.setType(Integer.class);
        request.addProperty(_OnlineExaminationId);

        PropertyInfo aPIKey = new PropertyInfo();
        aPIKey.namespace = namespace;
        aPIKey.setName("apikey");
        aPIKey.setValue(accesToken);
        aPIKey.setType(String.class);
        request.addProperty(aPIKey);

        SoapObject object = null;
        try {
            object = callWebService(namespace + "GET_StudentOnlineExaminations_Answers", request, AppConstants.getParentAppServiceUrl(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Takes only the examination ID (plus apikey), so the result does not depend on any student.
     */
    public static SoapObject GetOnlineExaminationSyllabus(Context context, int onlineExaminationId){
        SoapObject request = new SoapObject(namespace, "GET_OnlineExaminationSyllabus");

        PropertyInfo _OnlineExaminationId = new PropertyInfo();
        _OnlineExaminationId.namespace = namespace;
        _OnlineExaminationId.setName("OnlineExaminationID");
        _OnlineExaminationId.setValue(onlineExaminationId);
        _OnlineExaminationId.setType(Integer.class);
        request.addProperty(_OnlineExaminationId);

        PropertyInfo aPIKey = new PropertyInfo();
        aPIKey.namespace = namespace;
        aPIKey.setName("apikey");
        aPIKey.setValue(accesToken);
        aPIKey.setType(String.class);
        request.addProperty(aPIKey);

        SoapObject object = null;
        try {
            object = callWebService(namespace + "GET_OnlineExaminationSyllabus", request, AppConstants.getParentAppServiceUrl(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Sends the same two IDs as GetStudentOnlineExaminations, but to the
     * GetStudentDetails_Learning operation.
     */
    public static SoapObject GetStudentDetailsLearning(Context context, int StudentEnrollmentID, int academicYearID){
        SoapObject request = new SoapObject(namespace, "GetStudentDetails_Learning");

        PropertyInfo _StudentEnrollmentID = new PropertyInfo();
        _StudentEnrollmentID.namespace = namespace;
        _StudentEnrollmentID.setName("StudentEnrollmentID");
        _StudentEnrollmentID.setValue(StudentEnrollmentID);
        _StudentEnrollmentID.setType(Integer.class);
        request.addProperty(_StudentEnrollmentID);

        PropertyInfo _AcademicYearID = new PropertyInfo();
        _AcademicYearID.namespace = namespace;
        _AcademicYearID.setName("AcademicYearID");
        _AcademicYearID.setValue(academicYearID);
        _AcademicYearID.setType(Integer.class);
        request.addProperty(_AcademicYearID);

        PropertyInfo aPIKey = new PropertyInfo();
        aPIKey.namespace = namespace;
        aPIKey.setName("apikey");
        aPIKey.setValue(accesToken);
        aPIKey.setType(String.class);
        request.addProperty(aPIKey);

        SoapObject object = null;
        try {
            object = callWebService(namespace + "GetStudentDetails_Learning", request, AppConstants.getParentAppServiceUrl(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

	// Returns the response body, or null on a SOAP fault or any error.
	private static SoapObject callWebService(String methodName, SoapObject soapObject, String serverUrl) {
		// Stays null unless a non-fault body is read successfully, which makes null the single
		// failure signal for every public method.
		SoapObject respons = null;
		try {
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.setOutputSoapObject(soapObject);
			// ksoap2's dotNet mode writes elements in the style .NET services expect, qualifying
			// them with the namespace.
			envelope.dotNet = true;
			envelope.bodyOut = soapObject;
			envelope.encodingStyle = SoapSerializationEnvelope.XSD;
			// Timeout of 120000 milliseconds, so a stalled server can hold the call for up to two
			// minutes.
			HttpTransportSE aht = new HttpTransportSE(serverUrl, 120000);
			aht.debug = true;
			// Blocks the calling thread until a response arrives, the call times out or an error
			// occurs. The parsed reply is then left in envelope.bodyIn.
			aht.call(methodName, envelope);
			Object response = null;
			// A server fault arrives as a SoapFault in bodyIn rather than as a thrown exception,
			// so it is checked first and turned into a null result.
			if (envelope.bodyIn instanceof SoapFault) {
				response = (SoapFault) envelope.bodyIn;
				String str = ((SoapFault) response).faultstring;
				respons = null;
			} else {
				// If bodyIn is neither a SoapFault nor a SoapObject, this cast throws, and the
				// catch below leaves the result null.
				respons = (SoapObject) envelope.bodyIn;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respons;
	}

}
