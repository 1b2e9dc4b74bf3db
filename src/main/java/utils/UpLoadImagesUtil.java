/*
 * Compresses each image path into a file and uploads the batch to a server path, reporting the
 * outcome through the nested listener. Empty input, or a batch where every compression failed,
 * ends early with a localized error; otherwise the uploader's id string or error message is
 * forwarded.
 */
package utils;

import android.content.Context;

import cn.com.uama.imageuploader.LMImageUploader;

import com.belvabex.base.R;
import com.belvabex.common.utils.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uama.com.image.compress.ImageCompressFactory;

public class UpLoadImagesUtil {

    public static void uploadImage(Context context, List<String> list, String uploadPath, final UploadListener uploadListener){
        if(!CollectionUtils.hasData(list)){
            uploadListener.error(context.getString(R.string.uama_base_none_path));
            return;
        }
        ArrayList<File> files = new ArrayList<>();
        for (String item : list){
            File image = ImageCompressFactory.getNewFile(context, item);
            // Paths whose compression returns null are skipped, so the upload may carry fewer
            // files than were given.
            if (image != null) {
                files.add(image);
            }
        }
        if(!CollectionUtils.hasData(files)){
            uploadListener.error(context.getString(R.string.uama_base_zip_img_fail));
            return;
        }
        LMImageUploader.uploadFiles(files, uploadPath, new cn.com.uama.imageuploader.UploadListener() {
            @Override
            public void onSuccess(String fileIdStr) {
                uploadListener.success(fileIdStr);

            }

            @Override
            public void onError(String code, String message) {
                // The uploader's error code is dropped; only the message reaches the caller.
                uploadListener.error(message);
            }
        });
    }

    public interface UploadListener {
        void success(String fileIdStr);

        void error(String message);
    }
}
