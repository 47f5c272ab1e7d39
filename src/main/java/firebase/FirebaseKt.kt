/*
 * Gives any FirebaseScope receiver the default FirebaseApp returned by FirebaseApp.getInstance.
 */
package firebase

import com.google.firebase.FirebaseApp

fun FirebaseScope.getFirebaseInstance(): FirebaseApp {
    return FirebaseApp.getInstance()
}
