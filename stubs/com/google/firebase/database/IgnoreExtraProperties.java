// Stand-in for Firebase Database's @IgnoreExtraProperties (firebase-database, not served). DataSnapshot.getValue of
// this stand-in always ignores keys that the class has no field for.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
