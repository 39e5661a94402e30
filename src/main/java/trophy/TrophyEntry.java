/*
 * Four untyped slots filled in one call by setContent; readers must cast them back to the types
 * setContent stores.
 */
package trophy;

/**
 * One trophy card: first the title (String), second the description (String), third the image
 * resource (Integer), fourth whether it is earned (Boolean).
 */
public class TrophyEntry {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public void setContent(String title, String description, int imageRes, boolean unlocked) {
        this.first = title;
        this.second = description;
        // The int and the boolean are autoboxed to Integer and Boolean when stored in the Object
        // fields.
        this.third = imageRes;
        this.fourth = unlocked;
    }

    public TrophyEntry(int classId) {
        // The class id (10 weight entry, 7 trophy) picks nothing here: each holder has its own class.
    }
}
