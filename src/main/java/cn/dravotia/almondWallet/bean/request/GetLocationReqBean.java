/*
 * Request sending a position string together with an event ID on top of BaseReqBean.
 */
package cn.dravotia.almondWallet.bean.request;

public class GetLocationReqBean extends BaseReqBean {

    /**
     * Every new instance starts with this fixed constant, so callers need only set position.
     * setEventId replaces the value for that instance alone.
     */
    private String eventId = "Loan_android_20170503";
    private String position;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "GetLocationReqBean{" +
                "eventId='" + eventId + '\'' +
                ", position='" + position + '\'' +
                "} " + super.toString();
    }
}
