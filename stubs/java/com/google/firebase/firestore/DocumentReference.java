/*
 * Stand-in for Cloud Firestore's DocumentReference: see FirebaseFirestore.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.IOException;

public class DocumentReference {

    private final String collectionPath;
    private final String documentPath;

    DocumentReference(String collectionPath, String documentPath) {
        this.collectionPath = collectionPath;
        this.documentPath = documentPath;
    }

    /**
     * Gives a completed Task, whose listeners run on the main thread after this returns: a
     * snapshot that exists only when the file holds the document, or a failure when the file
     * can't be read or parsed.
     */
    public Task<DocumentSnapshot> get() {
        try {
            JSONObject collection = FirebaseFirestore.data().optJSONObject(collectionPath);
            return Tasks.forResult(new DocumentSnapshot(collection == null ? null : collection.optJSONObject(documentPath)));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
