/*
 * Stand-in for Cloud Firestore's DocumentSnapshot: see FirebaseFirestore.
 */
package com.google.firebase.firestore;

import org.json.JSONObject;

public class DocumentSnapshot {

    /** The document's fields, or null when the document doesn't exist. */
    private final JSONObject fields;

    DocumentSnapshot(JSONObject fields) {
        this.fields = fields;
    }

    public boolean exists() {
        return fields != null;
    }

    /**
     * Gives null for a field that the document lacks.
     */
    public String getString(String field) {
        return fields == null || fields.isNull(field) ? null : fields.optString(field);
    }
}
