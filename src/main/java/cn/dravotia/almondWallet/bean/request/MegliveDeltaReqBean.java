/*
 * Carries six Strings (delta, panorama, bestImage and three numbered imageAction values) on top of
 * BaseReqBean. All start null, and the bean only stores what its setters receive, with no encoding
 * or validation.
 */
package cn.dravotia.almondWallet.bean.request;

public class MegliveDeltaReqBean extends BaseReqBean {

    private String delta;
    private String panorama;
    private String bestImage;
    /**
     * Three numbered fields rather than an array, so each needs its own setter; any left unset
     * stays null.
     */
    private String imageAction1;
    private String imageAction2;
    private String imageAction3;


    /**
     * Prints the six fields in declaration order, then the BaseReqBean text after "} ".
     */
    @Override
    public String toString() {
        return "MegliveDeltaReqBean{" +
                "delta='" + delta + '\'' +
                ", panorama='" + panorama + '\'' +
                ", bestImage='" + bestImage + '\'' +
                ", imageAction1='" + imageAction1 + '\'' +
                ", imageAction2='" + imageAction2 + '\'' +
                ", imageAction3='" + imageAction3 + '\'' +
                "} " + super.toString();
    }

    public String getImageAction1() {
        return imageAction1;
    }

    public void setImageAction1(String imageAction1) {
        this.imageAction1 = imageAction1;
    }

    public String getImageAction2() {
        return imageAction2;
    }

    public void setImageAction2(String imageAction2) {
        this.imageAction2 = imageAction2;
    }

    public String getImageAction3() {
        return imageAction3;
    }

    public void setImageAction3(String imageAction3) {
        this.imageAction3 = imageAction3;
    }

    public String getDelta() {
        return delta;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    public String getPanorama() {
        return panorama;
    }

    public void setPanorama(String panorama) {
        this.panorama = panorama;
    }

    public String getBestImage() {
        return bestImage;
    }

    public void setBestImage(String bestImage) {
        this.bestImage = bestImage;
    }
}
