/*
 * Plain holder without Gson annotations; clicks and user_click are counts kept as ints.
 */
package rest;

/**
 * One row of the ad click table: a placement (cubeId), its ad type, the clicks between ads and the
 * clicks made so far.
 */
public class AdTypeBean {
    public String id;
    public String adtype;
    public String cubeId;
    public int clicks;
    public int user_click;
}
