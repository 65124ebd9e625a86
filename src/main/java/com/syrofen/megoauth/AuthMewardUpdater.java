/*
 * Keeps one process-wide list of IUpdateChange observers and calls each of them with the old and
 * new ids when the profile changes.
 */
package com.syrofen.megoauth;

import java.util.ArrayList;

/**
 * class is used for notifying listeners after the user changed
 */


public class AuthMewardUpdater {
    private static AuthMewardUpdater authMewardUpdater=null;
    private  ArrayList<IUpdateChange> clientslist= new ArrayList<IUpdateChange>();

    private AuthMewardUpdater(){}

    public static AuthMewardUpdater getInstance(){
        if(authMewardUpdater==null){
            synchronized (AuthMewardUpdater.class){
                if(authMewardUpdater==null){
                    authMewardUpdater=new AuthMewardUpdater();
                }
            }
        }
        return authMewardUpdater;
    }

    /**
     * @param observer to listen the changes
     */
    public void register(IUpdateChange observer){
        // Null and already-registered observers are ignored, so each observer is notified at most
        // once per change.
        if(observer!=null&&!clientslist.contains(observer)){
            clientslist.add(observer);
        }
    }
    /**
     * @param observer to listen the changes
     */
    public void unregister(IUpdateChange observer){
        if(observer!=null&&clientslist.contains(observer)){
            clientslist.remove(observer);
        }
    }

    protected void userChanged(String oldProfileId,String newProfileId){

        // Observers are called in registration order; userChanged is protected, so code in this
        // package can trigger the notification.
        for(int i=0;i<clientslist.size();i++){
            clientslist.get(i).onUserChange(oldProfileId,newProfileId);
        }
    }
}
