package net.misavio.text;

import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * One upload, run on a background thread. The result is always null.
 */
final class EventUploadTask extends AsyncTask {
    final EventLogger logger;
    EventUploadTask(EventLogger logger) {
        super();
        this.logger=logger;
    }

    private Void uploadEvents() {
        // lazy-import logged events from file cache
        if(logger.persistOffline) {
            Log.d("EventLogger","Reading from logfile to cache.");
            String jsonCache = logger.readCache();
            // Cached events join the in-memory queue before the snapshot is taken, so one POST
            // carries both.
            if(jsonCache!=null) {
                JSONArray tempCache = null;
                try {
                    // one array per offline flush, back to back
                    JSONTokener cacheReader = new JSONTokener(jsonCache);
                    while (cacheReader.more()) {
                        tempCache = new JSONArray(cacheReader);
                        for (int i = 0; i < tempCache.length(); i++) {
                            logger.pendingEvents.add(tempCache.getJSONObject(i));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The events now wait in memory, so the file is emptied and a later attempt cannot
                // add them twice.
                logger.context.deleteFile("logcache.txt");
                Log.d("EventLogger","Reading from logfile to cache. "+logger.pendingEvents.size()+" events");
            }
        }

        final AndroidHttpClient client = AndroidHttpClient.newInstance(logger.userAgent);
        final HttpPost httpPost = new HttpPost(logger.getEndpoint());
        httpPost.setHeader("Content-Type", "application/json");

        try {
            // clone event list buffer
            ArrayList pendingClone = (ArrayList) logger.pendingEvents.clone();
            JSONArray pendingEventsJSON = new JSONArray(pendingClone);
            // convert to json
            String eventsAsString = pendingEventsJSON.toString();

            // send json with a POST
            StringEntity pendingEventEntity = new StringEntity(eventsAsString);
            httpPost.setEntity(pendingEventEntity);
            HttpResponse response = client.execute(httpPost);

            // erase pending logEvents once the server took them
            Log.d("EventLogger",response.toString());
            // Reached only when execute returned without an exception. On an IOException or an
            // error status the events remain queued for a later flush. Removing just the snapshot
            // keeps events logged during the request.
            if(response.getStatusLine().getStatusCode()/100 == 2)
                logger.pendingEvents.removeAll(pendingClone);
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        catch(ClientProtocolException e) {
            e.printStackTrace();
        }
        catch(IOException e) {
            e.printStackTrace();
        }
        finally {
            // Close connection
            client.close();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] pParams) {
        return this.uploadEvents();
    }
}
