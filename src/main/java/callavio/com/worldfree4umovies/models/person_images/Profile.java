package callavio.com.worldfree4umovies.models.person_images;

import com.google.gson.annotations.SerializedName;

/**
 * One profile image of a person; filePath is relative, e.g. "/x.jpg".
 */
public class Profile {
    @SerializedName("file_path")
    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
