// Stand-in for Firebase's DatabaseError: handed to onCancelled when a read is refused.
package com.google.firebase.database;

/**
 * It has no code or message, unlike Firebase's DatabaseError.
 */
public class DatabaseError {
}
