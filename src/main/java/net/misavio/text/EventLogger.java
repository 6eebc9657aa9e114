/*
 * Queues JSON events in memory, tagging each with the device ID and app version. On flush it
 * either starts an EventUploadTask when a network is connected, or appends the queue to the
 * private file logcache.txt. The upload task reads that file back through readCache and then works
 * on the shared pendingEvents list. Because of this, the file holds zero or more JSON arrays
 * written back to back. Subclasses supply only the endpoint.
 */
package net.misavio.text;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventLogger {
    protected final String userAgent;
    final Context context;

    /**
     * When false, an offline flush writes nothing and the events simply stay queued in memory.
     */
    protected boolean persistOffline;

    protected final String versionName;
    protected final int versionCode;
    protected final String androidId;

    protected final ArrayList pendingEvents;

    public EventLogger(Context context,String userAgent) {
        this.context=context;
        this.userAgent=userAgent;
        this.persistOffline=true;

        this.androidId= Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            this.versionName = packageInfo.versionName;
            this.versionCode = packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Final fields must be assigned on every normal path, so a failed lookup is rethrown
            // and construction fails.
            throw new RuntimeException(e);
        }

        this.pendingEvents = new ArrayList();
    }

    /**
     * Returns the whole cache as one string, read in 1024-char chunks with the default charset. It
     * returns null when the file is absent or reading fails, and the stream is closed on both
     * paths.
     */
    final String readCache() {
        try {
            FileInputStream inputStream= context.openFileInput("logcache.txt");
            Writer writer = new StringWriter();
            char[] buf = new char[1024];
            try {
                Reader reader = new BufferedReader(
                        new InputStreamReader(inputStream));
                int n;
                while ((n = reader.read(buf)) != -1) {
                    writer.write(buf, 0, n);
                }

                return writer.toString();}
            catch(IOException e) {
                e.printStackTrace();
            }
            finally {
                inputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected abstract String getEndpoint();

    /**
     * Adds three keys to the caller's own object, overwriting any keys with those names. The
     * object is queued even if a put failed, and nothing is sent until flush.
     */
    public final void logEvent(JSONObject data) {
        try {
            data.put("android-id",androidId);
            data.put("versionCode",versionCode);
            data.put("versionName",versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pendingEvents.add(data);
    }

    public final void flush() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        // Cached events are only read in by the upload task. So when the queue is empty, a
        // connected flush does not send a file cache that is waiting.
        if(networkInfo != null && networkInfo.isConnected()) {
            // Don't send if there are no pending events
            if(!pendingEvents.isEmpty())
                (new EventUploadTask(this)).execute();
        }
        else if(persistOffline) { // cache events
            // cache logged events to file
            Log.d("EventLogger","Writing log to file cache. "+pendingEvents.size()+" events");
            try {
                // MODE_APPEND keeps earlier offline batches, so two offline flushes leave two
                // arrays such as [a,b][c], which the reader parses one after the other.
                FileOutputStream outputStream = context.openFileOutput("logcache.txt",Context.MODE_APPEND);
                OutputStreamWriter writer = new OutputStreamWriter(outputStream);
                // The snapshot is both what gets written and what removeAll takes out afterwards,
                // so a failed write leaves the queue as it was.
                ArrayList pendingClone = (ArrayList)pendingEvents.clone();
                JSONArray pendingEventsJSON = new JSONArray(pendingClone);
                String eventsAsString = pendingEventsJSON.toString();
                // cleared once written; a later online flush reads them back
                // from the file cache
                try{writer.write(eventsAsString); writer.flush(); pendingEvents.removeAll(pendingClone);}
                catch (IOException e) {
                    e.printStackTrace();
                }
                finally {
                    writer.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            Log.d("EventLogger","Wrote log to file cache.");
        }
    }
}
