/*
 * Jackson fills a contact's id, name, mobile and type from the service's JSON, with unknown keys
 * skipped. parseValueFromServer pulls a named array out of the response's data object and turns it
 * into a list of contacts.
 */
package com.dravilin.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EmergencyContact implements Serializable {

    @JsonProperty("contactId")
    private String contactId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("mobile")
    private String mobile;

    @JsonProperty("type")
    private String type;

    public String getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads data.<contactsKey>, turns that array back into a string and deserializes it as a list.
     * Any failure, such as a missing data object, a missing key, a value that is not an array or a
     * bad element, is printed, and the empty list is returned, so the result is never null. For
     * example, {"data":{"contacts":[{"name":"A"}]}} with the key "contacts" gives one contact
     * whose other fields are null.
     */
    public static ArrayList<EmergencyContact> parseValueFromServer(JSONObject jsonObjDetail, String contactsKey) {
        ArrayList<EmergencyContact> arrContact = new ArrayList<EmergencyContact>();
        try {
            JSONArray jArrContacts = jsonObjDetail.getJSONObject("data").getJSONArray(contactsKey);
            // Disabling FAIL_ON_UNKNOWN_PROPERTIES matches the class's own ignoreUnknown, so extra
            // keys never fail the parse.
            arrContact = new ObjectMapper().configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(jArrContacts.toString(), new TypeReference<ArrayList<EmergencyContact>>() {
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return arrContact;
    }
}
