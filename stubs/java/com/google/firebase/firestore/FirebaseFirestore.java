/*
 * Stand-in for Cloud Firestore's client, com.google.firebase:firebase-firestore, which no registry
 * here serves and whose server can't be had. It serves documents from a JSON file: collection,
 * then document id, then field name and string value. The system property firestore.data names
 * the file; it defaults to stubs/firestore.json, read from the working directory.
 */
package com.google.firebase.firestore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseFirestore {

    public static final String DATA_PROPERTY = "firestore.data";

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    /**
     * Reads the data file anew on each call, so a run or a test can point the property at its own
     * file at any time.
     */
    static JSONObject data() throws IOException {
        String path = System.getProperty(DATA_PROPERTY, "stubs/firestore.json");
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IOException("can't read Firestore data " + path + ": " + e, e);
        }
    }
}
