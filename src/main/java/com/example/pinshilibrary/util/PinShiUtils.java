/*
 * Static helpers that parse template JSON into TemplateModel objects scaled to a video size, build
 * thumbnails for image and video files, downsample images and save them as PNG files, and unzip or
 * copy files. getTemplateFromJsonWithId reparses the whole document on each call and returns a
 * single layout from the result. The file helpers report through OnFinishListener. compressImages
 * reports only after every input path has produced exactly one result. The class keeps no static
 * fields, so calls share no state.
 */
package com.example.pinshilibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.example.pinshilibrary.model.MoveButtonModel;
import com.example.pinshilibrary.model.PointModel;
import com.example.pinshilibrary.model.PolygonModel;
import com.example.pinshilibrary.model.Size;
import com.example.pinshilibrary.model.TemplateModel;
import com.example.pinshilibrary.model.VectorModel;
import com.example.pinshilibrary.retrofit.DownloadManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PinShiUtils {

    /**
     * Reads the asset with the platform default charset and concatenates its lines with the line
     * breaks dropped, which is harmless for JSON but not for line-sensitive text. Returns an empty
     * string if the asset cannot be opened or read.
     */
    public static String getStringFromAssets(Context context, String filename) {
        String result = "";
        try (InputStream is = context.getAssets().open(filename);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder builder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            result = builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the first parsed layout whose id equals the given id, or null if none matches. Ids
     * come from optString, so a layout without an id holds an empty string, not null.
     */
    public static TemplateModel getTemplateFromJsonWithId(String jsonStr, Size videoSize, String id) {
        ArrayList<TemplateModel> templateModels = getTemplatesFromJson(jsonStr, videoSize);
        TemplateModel result = null;
        for (TemplateModel model : templateModels) {
            if (model.id.equals(id)) {
                result = model;
                break;
            }
        }

        return result;
    }

    /**
     * Builds one TemplateModel per entry of the top-level layoutList array and converts
     * coordinates to pixels of videoSize. The arrays layoutList, frames, polygon and points must
     * be present, because their lengths are read without a null check. moveButtons and vectors are
     * optional, and the matching list field is left unassigned when they are absent. A
     * JSONException, for example from malformed text, makes the method return null rather than a
     * partial list.
     */
    public static ArrayList<TemplateModel> getTemplatesFromJson(String jsonStr, Size videoSize) {
        ArrayList<TemplateModel> modelList = null;
        try {
            modelList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray layoutListArray = jsonObject.optJSONArray("layoutList");
            for (int i = 0; i < layoutListArray.length(); ++i) {
                TemplateModel templateModel = new TemplateModel(videoSize);
                JSONObject layoutObject = layoutListArray.optJSONObject(i);
                templateModel.id = layoutObject.optString("id");

                JSONArray frameArray = layoutObject.optJSONArray("frames");
                templateModel.polygons = new ArrayList<>();
                for (int j = 0; j < frameArray.length(); ++j) {
                    PolygonModel polygonModel = new PolygonModel();
                    JSONObject frameObject = frameArray.optJSONObject(j);
                    polygonModel.id = frameObject.optString("id");
                    JSONArray polygonArray = frameObject.optJSONArray("polygon");
                    polygonModel.points = new ArrayList<>();
                    for (int k = 0; k < polygonArray.length(); ++k) {
                        // Polygon vertices are stored as the strings given in the JSON, not as
                        // coordinates.
                        polygonModel.points.add(polygonArray.optString(k));
                    }
                    templateModel.polygons.add(polygonModel);
                }

                // parse moveButtons
                JSONArray moveButtonsArray = layoutObject.optJSONArray("moveButtons");
                if (null != moveButtonsArray) {
                    templateModel.moveButtons = new ArrayList<>();
                    for (int l = 0; l < moveButtonsArray.length(); ++l) {
                        MoveButtonModel moveButtonModel = new MoveButtonModel();
                        JSONObject moveButtonsObject = moveButtonsArray.optJSONObject(l);
                        moveButtonModel.id = moveButtonsObject.optString("id");
                        // When the string is neither UP_DOWN nor LEFT_RIGHT, direction is not
                        // assigned here.
                        String directionStr = moveButtonsObject.optString("direction");
                        if ("UP_DOWN".equals(directionStr)) {
                            moveButtonModel.direction = MoveButtonModel.MoveButtonDirection.UP_DOWN;
                        } else if ("LEFT_RIGHT".equals(directionStr)) {
                            moveButtonModel.direction = MoveButtonModel.MoveButtonDirection.LEFT_RIGHT;
                        }

                        // displayPoints gives the two ends of the button. optString yields an
                        // empty string for a missing index, but the array itself must exist.
                        JSONArray buttonSidePointArray = moveButtonsObject.optJSONArray("displayPoints");
                        moveButtonModel.startPoint = buttonSidePointArray.optString(0);
                        moveButtonModel.endPoint = buttonSidePointArray.optString(1);

                        JSONArray moveWithPointArray = moveButtonsObject.optJSONArray("moveWith");
                        // moveWith is left unassigned, not set to an empty list, when the array is
                        // missing or empty.
                        if (null != moveWithPointArray && moveWithPointArray.length() > 0) {
                            moveButtonModel.moveWith = new ArrayList<>();
                            for (int m = 0; m < moveWithPointArray.length(); ++m) {
                                moveButtonModel.moveWith.add(moveWithPointArray.optString(m));
                            }
                        }

                        templateModel.moveButtons.add(moveButtonModel);
                    }
                }

                // parse points
                JSONArray pointArray = layoutObject.optJSONArray("points");
                templateModel.points = new ArrayList<>();
                for (int o = 0; o < pointArray.length(); ++o) {
                    PointModel pointModel = new PointModel();
                    JSONObject pointObject = pointArray.optJSONObject(o);
                    pointModel.id = pointObject.optString("id");

                    // A point's kind is decided by the first non-empty key among x, scalar and
                    // crossVector. A point with none of these keys is not added to points.
                    String xStr = pointObject.optString("x");
                    if (!TextUtils.isEmpty(xStr)) {
                        pointModel.type = PointModel.PointModelType.COORDINATES;
                        float x = Float.parseFloat(xStr);
                        float y = Float.parseFloat(pointObject.optString("y"));

                        // judge is edge point
                        if (x == 0 || x == 1 || y == 0 || y == 1) {
                            pointModel.isEdgePoint = true;
                        }

                        pointModel.x = x * videoSize.width;
                        pointModel.y = y * videoSize.height;
                        pointModel.backUpX = x * videoSize.width;
                        pointModel.backUpY = y * videoSize.height;

                        // Any value other than the exact string NO, including a missing key, makes
                        // the point movable.
                        if ("NO".equals(pointObject.optString("movable"))) {
                            pointModel.movable = false;
                        } else {
                            pointModel.movable = true;
                        }
                        templateModel.points.add(pointModel);
                    } else {
                        String scalarStr = pointObject.optString("scalar");
                        if (!TextUtils.isEmpty(scalarStr)) {
                            // A vector-based point stores its scalar and the name found under the
                            // vector key. x and y are not set for this kind.
                            pointModel.type = PointModel.PointModelType.VECTOR_BASE;
                            pointModel.scalar = Float.parseFloat(scalarStr);
                            pointModel.backUpScalar = pointModel.scalar;
                            pointModel.scalarVector = pointObject.optString("vector");

                            if ("NO".equals(pointObject.optString("movable"))) {
                                pointModel.movable = false;
                            } else {
                                pointModel.movable = true;
                            }
                            templateModel.points.add(pointModel);

                        } else {
                            // parse crossVector
                            String crossVector = pointObject.optString("crossVector");
                            if (!TextUtils.isEmpty(crossVector)) {
                                // A cross point takes its end from crossVector and its start from
                                // vector. No coordinates are set for this kind.
                                pointModel.type = PointModel.PointModelType.VECTOR_CROSS;
                                pointModel.crossVectorEnd = crossVector;
                                pointModel.crossVectorStart = pointObject.optString("vector");

                                if ("NO".equals(pointObject.optString("movable"))) {
                                    pointModel.movable = false;
                                } else {
                                    pointModel.movable = true;
                                }
                                templateModel.points.add(pointModel);
                            }
                        }
                    }
                }

                // parse vectors
                JSONArray vectorArray = layoutObject.optJSONArray("vectors");
                if (null != vectorArray) {
                    templateModel.vectors = new ArrayList<>();
                    for (int n = 0; n < vectorArray.length(); ++n) {
                        VectorModel vectorModel = new VectorModel();
                        JSONObject vectorObject = vectorArray.optJSONObject(n);
                        vectorModel.id = vectorObject.optString("id");
                        // Missing start or end keys produce empty strings.
                        vectorModel.startPoint = vectorObject.optString("start");
                        vectorModel.endPoint = vectorObject.optString("end");
                        templateModel.vectors.add(vectorModel);
                    }
                }

                modelList.add(templateModel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            modelList = null;
        }
        return modelList;
    }

    /**
     * Returns one entry per path, in input order. An entry is null when decoding fails. Video is
     * detected only by an exact lower-case extension after the last dot, so clip.MP4 is treated as
     * an image.
     */
    public static ArrayList<Bitmap> getThumbnailsFromPaths(ArrayList<String> paths, int width, int height) {
        ArrayList<Bitmap> results = new ArrayList<>(paths.size());
        for (String path : paths) {
            Bitmap data = null;
            String[] split = path.split("\\.");
            String suffix = split[split.length - 1];
            if ("mp4".equals(suffix) || "3gp".equals(suffix) ||"mkv".equals(suffix) ||
                    "mpg".equals(suffix) || "avi".equals(suffix)) {
                // 视频
                data = getVideoThumbnail(path, width, height, MediaStore.Video.Thumbnails.MINI_KIND);
            } else {
                // 图片
                data = getImageThumbnail(path, width, height);
            }

            results.add(data);
        }

        return results;
    }

    /**
     * The first decode reads only the dimensions. The sample size is the smaller of the two
     * integer ratios, which keeps both decoded sides at least the target size when the source is
     * larger. Example: 4000x3000 into 200x200 gives ratios 20 and 15, so inSampleSize is 15.
     * extractThumbnail then scales and center-crops to exactly 200x200 and recycles the
     * intermediate bitmap.
     */
    public static Bitmap getImageThumbnail(String imagePath, int width, int height) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        int oHeight = options.outHeight;
        int oWidth = options.outWidth;

        int beWidth = oWidth / width;
        int beHeight = oHeight / height;

        int be = beWidth < beHeight ? beWidth : beHeight;

        // A source smaller than the target on a side gives a ratio of 0 for that side. Forcing 1
        // decodes it at full resolution.
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = be;
        bitmap = BitmapFactory.decodeFile(imagePath, options);

        // 生成缩略图
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * kind selects the platform thumbnail size, for example MINI_KIND. The frame is then cropped
     * to width x height.
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = null;
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        // 生成缩略图
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Returns the frame at time 0, or null if the source cannot be set or read. The retriever is
     * released in every case.
     */
    public static Bitmap getVideoThumbnail(String uri) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据文件路径获取缩略图
            retriever.setDataSource(uri);
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime(0);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | IOException e){
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Returns a list aligned with paths. Each image path is replaced by the path of a downsampled
     * copy, and any other path is passed through unchanged.
     */
    public static List<String> compressImage(List<String> paths, int expectWidth, int expectHeight) {
        ArrayList<String> compressPath = new ArrayList<>();
        for (String path : paths) {
            if (MediaFile.isImageFileType(path)) {
                compressPath.add(compressImage(path, expectWidth, expectHeight));
            } else {
                compressPath.add(path);
            }
        }
        return compressPath;
    }

    /**
     * Uses the larger integer ratio, so the result comes out roughly within expectWidth x
     * expectHeight. Example: 4000x3000 with a 1000x1000 target gives ratios 4 and 3, sample size
     * 4, about 1000x750. If both sides are smaller than the target, or the bounds cannot be read
     * (an outWidth of -1 divides to 0), the original path is returned. A ratio of exactly 1 still
     * re-encodes the image to a new PNG.
     */
    public static String compressImage(String path, int expectWidth, int expectHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;

        int width = options.outWidth;
        int height = options.outHeight;

        int beWidth = width / expectWidth;
        int beHeight = height / expectHeight;

        int be = beWidth > beHeight ? beWidth : beHeight;

        if (be >= 1) {
            options.inSampleSize = be;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            return storeBitmap(bitmap);
        }
        return path;
    }

    /**
     * Each call writes to a new UUID-named file at the path DownloadManager.getTempFilePath gives.
     * The path is returned even if opening or writing the file failed, so the file may not exist.
     */
    public static String storeBitmap(Bitmap bitmap) {
        String imgName = UUID.randomUUID().toString() + ".png";
        String path = DownloadManager.getTempFilePath(imgName);

        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Compresses each non-mp4 path with Luban into DownloadManager.getTempPath(), with
     * ignoreBy(100) as Luban's size threshold. mp4 files and failed compressions contribute their
     * original path. Results are appended as they arrive, so the list follows completion order,
     * not input order. The listener fires once, when the count reaches paths.size(). With an empty
     * list it never fires.
     */
    public static void compressImages(Context context, List<String> paths, OnFinishListener listener) {
        ArrayList<String> compressPaths = new ArrayList<>();
        for (String path : paths) {
            // Only the last four characters are compared, case-insensitively, so each path needs
            // at least four characters.
            String suffix = path.substring(path.length() - 4, path.length());
            if (suffix.equalsIgnoreCase(".mp4")) {
                compressPaths.add(path);
                checkFinish(compressPaths, paths, listener);
                continue;
            }
            Luban.with(context)
                    .load(path)
                    .ignoreBy(100)
                    .setTargetDir(DownloadManager.getTempPath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }
                        @Override
                        public void onSuccess(File file) {
                            compressPaths.add(file.getAbsolutePath());
                            checkFinish(compressPaths, paths, listener);
                        }
                        @Override
                        public void onError(Throwable e) {
                            compressPaths.add(path);
                            checkFinish(compressPaths, paths, listener);
                        }
                    })
                    .launch();
        }
    }

    /**
     * Reports completion when every input has added exactly one entry to compressPaths.
     */
    private static void checkFinish(ArrayList<String> compressPaths, List<String> paths, OnFinishListener listener) {
        if (compressPaths.size() == paths.size()) {
            listener.onFinish(compressPaths);
        }
    }

    // 解压指定文件里所有文件，解压后的文件路径通过 listener 回调返回。
    public static void unZip(String zipFileName,
                               String outputDirectory, OnFinishListener listener) {
        // paths collects the output path of each regular file written. Directories and skipped
        // entries are not listed.
        ArrayList<String> paths = new ArrayList<>();
        final int BUFFER = 4096;

        try (FileInputStream fis = new FileInputStream(zipFileName);
             ZipInputStream zis = new ZipInputStream(
                    new BufferedInputStream(fis))) {
            String strEntry; // 保存每个zip的条目名称

            BufferedOutputStream dest = null; // 缓冲输出流
            ZipEntry entry; // 每个zip条目的实例
            while ((entry = zis.getNextEntry()) != null) {
                try {
                    Log.i("Unzip: ", "=" + entry);
                    int count;
                    byte data[] = new byte[BUFFER];
                    strEntry = entry.getName();
                    // The entry name is joined to outputDirectory as plain text. The canonical
                    // comparison below resolves any .. segments before the directory check.
                    strEntry = outputDirectory + File.separator + strEntry;
                    File entryFile = new File(strEntry);
                    // skip entries that would land outside the output directory
                    String canonicalDir = new File(outputDirectory).getCanonicalPath() + File.separator;
                    if (!entryFile.getCanonicalPath().startsWith(canonicalDir)) {
                        continue;
                    }
                    if (entry.isDirectory()) {
                        entryFile.mkdirs();
                        continue;
                    }
                    // Parent directories are created here because an archive need not list a
                    // directory entry before the files inside it.
                    File entryDir = new File(entryFile.getParent());
                    if(!entryDir.exists()){
                        entryDir.mkdirs();
                    }
                    FileOutputStream fos = new FileOutputStream(entryFile);
                    dest = new BufferedOutputStream(fos,BUFFER);
                    try {
                        while ((count = zis.read(data, 0, BUFFER)) != -1) {
                            dest.write(data, 0, count);
                        }
                        dest.flush();
                    } finally {
                        dest.close();
                    }

                    paths.add(strEntry);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            zis.close();

            // The listener runs only when the archive was opened and read to the end. An error on
            // the stream itself skips it.
            listener.onFinish(paths);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //复制单个文件
    public static void copyFile(String oldPath, String newPath, OnFinishListener listener) {
        // Overwrites newPath with the bytes of oldPath and then calls the listener with null. If
        // oldPath does not exist, or a read or write fails, the listener is not called.
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) { //文件存在时
                try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1444];

                    while ((byteread = inStream.read(buffer)) != -1) {
                        bytesum += byteread; //字节数 文件大小
                        fs.write(buffer, 0, byteread);
                    }
                    listener.onFinish(null);
                }
            }
        }
        catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();

        }

    }

    /**
     * Receives result paths. copyFile passes null instead of a list.
     */
    public interface OnFinishListener {
        void onFinish(ArrayList<String> paths);
    }
}
