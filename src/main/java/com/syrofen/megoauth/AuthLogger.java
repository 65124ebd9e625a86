/*
 * Forwards crash reports, log lines and custom analytics events to a crash-reporting library that
 * is looked up by class name through reflection, so this class compiles and runs whether or not
 * that library is on the classpath. Each public static method looks up its target class and method
 * again on every call. Each one also swallows any exception, so a missing library, a missing
 * method or a failing call drops the report without telling the caller.
 */
package com.syrofen.megoauth;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

/**
 * Class is used to send events to fabric when
 * the project is integrated with fabric
 */
public class AuthLogger {

    public  static final  String CREDIT_HISTORY="Credit History";

    /**
     * log the exception on fabric**/
    public static void logException(final Throwable t){
        // Class.forName throws when the library is absent, and the empty catch turns that into a
        // silent no-op.
        try{
            final Class crashlytics=Class.forName("com.crashlytics.android.Crashlytics");
            if(crashlytics!=null){
                final Method logException=crashlytics.getMethod("logException", Throwable.class);
                logException.invoke(null,t);
            }
        }
        catch (Exception e){
        }
    }

    /**
     * send event to fabric**/
    public static void sendEventTofabric(String eventName,Map<String, String> tags){
        // This prints before any lookup, so the line appears even when nothing is sent.
        System.out.println("AuthLogger.sendEventTofabric "+eventName+" "+tags);
        try{
            // A null tags map throws here, before the event is built, and the catch drops the
            // whole event.
            Iterator<Map.Entry<String, String>> myVeryOwnIterator = tags.entrySet().iterator();
            final Class customEventClass=Class.forName("com.crashlytics.android.answers.CustomEvent");
            if(customEventClass!=null){
                final Constructor constructor=customEventClass.getConstructor(String.class);
                final Object customEventobject=constructor.newInstance(eventName);
                while(myVeryOwnIterator.hasNext()) {
                    Map.Entry<String, String> entry=myVeryOwnIterator.next();
                    final Method putCustomAttribute=customEventobject.getClass().getMethod("putCustomAttribute", String.class, String.class);
                    // String.valueOf turns a null key or value into the text "null" instead of
                    // skipping the entry.
                    putCustomAttribute.invoke(customEventobject,String.valueOf(entry.getKey()),String.valueOf(entry.getValue()));
                }

                final Class answers=Class.forName("com.crashlytics.android.answers.Answers");
                if(answers!=null){

                    // The event is submitted only after every tag has been attached, through the
                    // shared instance returned by getInstance.
                    final Method getInstance=answers.getMethod("getInstance");
                    final Object instance=getInstance.invoke(null);
                    Method  logCustom= instance.getClass().getMethod("logCustom", customEventobject.getClass());
                    logCustom.invoke(instance, customEventobject);
                }
            }
        }
        catch (Exception e){
        }
    }

    public static void log(final int priority, final String tag, String message) {
        try{
            final Class crashlytics=Class.forName("com.crashlytics.android.Crashlytics");
            if(crashlytics!=null){
                final Method method=crashlytics.getMethod("log",Integer.class,String.class,String.class);
                method.invoke(null,priority,tag,message);
            }
        }
        catch (Exception e){
        }
    }

    public static void log(final String message){
        try{
            final Class crashlytics=Class.forName("com.crashlytics.android.Crashlytics");
            if(crashlytics!=null){
                final Method method=crashlytics.getMethod("log",String.class);
                method.invoke(null,message);
            }
        }
        catch (Exception e){
        }
    }

}
