/*
 * Turns a username into a dashed UUID string by calling the Mojang profile API and parsing its
 * JSON reply with json-simple. getUUID blocks on the HTTP read; getUUIDAsync runs it on a Bukkit
 * async task and delivers the result on the main thread. A failure, or a reply without an id,
 * gives an empty string rather than an exception.
 */
package me.Welveza.MPCore.Global.api;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import me.Welveza.MPCore.Bukkit.MPCore;

import org.bukkit.Bukkit;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class UUIDAPI {



    public interface Callback<T> {

        void onSuccess(T result);


        void onFailure(Throwable cause);

    }


    public static String getUUID(String username){
        try {
            // The base address can be replaced through the MPCore.url.mojang system property, and
            // the username is appended directly after it.
            String permalink = System.getProperty("MPCore.url.mojang", "https://api.mojang.com/users/profiles/minecraft/") + username;
            String content = readUrl(permalink);
            
            Object obj = new JSONParser().parse(content);
            if(obj instanceof JSONObject){
                JSONObject jsonObject = (JSONObject) obj;
                if(jsonObject.containsKey("id")){
                    String uuid = jsonObject.get("id").toString();                    
                    
                    // Insert dashes into the undashed id returned by the profile lookup
                    String uuid1 = uuid.substring(0, Math.min(uuid.length(), 8));
                    String uuid2 = uuid.substring(8, Math.min(uuid.length(), 12));
                    String uuid3 = uuid.substring(12, Math.min(uuid.length(), 16));
                    String uuid4 = uuid.substring(16, Math.min(uuid.length(), 20));
                    // A 32-character id splits into groups of 8, 4, 4, 4 and 12 characters. An id
                    // shorter than 20 characters makes one of the substring calls throw, and the
                    // catch turns that into an empty string.
                    String uuid5 = uuid.substring(20, Math.min(uuid.length(), 32));
                    return uuid1 + "-" + uuid2 + "-" + uuid3 + "-" + uuid4 + "-" + uuid5;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return "";
    }


    /**
     * onFailure is not called here. A failed lookup reaches onSuccess as an empty string, and the
     * callback always runs on the main thread.
     */
    public static void getUUIDAsync(String username, Callback<String> callback){
        Bukkit.getScheduler().runTaskAsynchronously(MPCore.getInstance(), new Runnable() {
            @Override
            public void run() {
                final String uuid = getUUID(username);

                Bukkit.getScheduler().runTask(MPCore.getInstance(), new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(uuid);
                    }
                });
            }
        });
    }


    /**
     * Reads the whole response body in 1024-character chunks. The finally block closes the reader
     * even when a read fails; if openStream throws, the reader is still null and nothing is
     * closed.
     */
    private static String readUrl(String urlString) throws Exception {
        BufferedReader reader = null;
        try{
            URL url = new URL(urlString);
            reader = new BufferedReader(new InputStreamReader(url.openStream()));
            StringBuffer buffer = new StringBuffer();
            int read;
            char[] chars = new char[1024];
            while((read = reader.read(chars)) != -1){
                buffer.append(chars, 0, read);
            }
            return buffer.toString();
        }finally{
            if(reader != null)
            reader.close();
        }
    }

}
