package belvinex.categoryappwall.MMSDK;

/**
 * One promoted app of the app wall.
 */
public class HomeValue {
    private String image;

    public HomeValue(String image) {
        this.image = image;
    }

    /**
     * URL of the app's image, which ExitAppWallAdapter downloads.
     */
    public String getImage() {
        return image;
    }
}
