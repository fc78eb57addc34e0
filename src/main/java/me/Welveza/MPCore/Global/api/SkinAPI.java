/*
 * Fetches the stored skin texture data for a skin uid from the skin storage table: the texture
 * value, its signature and a texture URL. Each of the three single-column getters opens its own
 * connection and returns null when the uid has no row or the query fails. getSkinTextureData reads
 * all three columns in one query instead. Only the first row for a uid is read.
 */
package me.Welveza.MPCore.Global.api;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import me.Welveza.MPCore.Global.database.MySQLConnection;
import me.Welveza.MPCore.Global.database.Tables;

public class SkinAPI {

    public static String getSkinTextureValue(String uid, boolean bungee) {
        try (MySQLConnection connection = new MySQLConnection()) {
            String textureValue = null;
            PreparedStatement statement = connection.open().prepareStatement("SELECT texture_value FROM " + Tables.MPC_SkinStorage + " WHERE uid = ?;");
            statement.setString(1, uid);
            ResultSet resultSet = statement.executeQuery();
            if (resultSet.next())
                textureValue = resultSet.getString("texture_value");
            resultSet.close();
            statement.close();
            connection.close();
            return textureValue;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public static String getSkinTextureSignature(String uid, boolean bungee) {
        try (MySQLConnection connection = new MySQLConnection()) {
            String signature = null;
            PreparedStatement statement = connection.open().prepareStatement("SELECT texture_signature FROM " + Tables.MPC_SkinStorage + " WHERE uid = ?;");
            statement.setString(1, uid);
            ResultSet resultSet = statement.executeQuery();
            if (resultSet.next())
                signature = resultSet.getString("texture_signature");
            resultSet.close();
            statement.close();
            connection.close();
            return signature;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public static String getSkinTextureURL(String uid, boolean bungee) {
        try (MySQLConnection connection = new MySQLConnection()) {
            String url = null;
            PreparedStatement statement = connection.open().prepareStatement("SELECT texture_url FROM " + Tables.MPC_SkinStorage + " WHERE uid = ?;");
            statement.setString(1, uid);
            ResultSet resultSet = statement.executeQuery();
            if (resultSet.next())
                url = resultSet.getString("texture_url");
            resultSet.close();
            statement.close();
            connection.close();
            return url;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public static HashMap<String, String> getSkinTextureData(String uid, boolean bungee){
    	// Created before the try block, so the normal path and the error path return the same map,
    	// which may be empty.
    	HashMap<String, String> textureData = new HashMap<>();
    	try (MySQLConnection connection = new MySQLConnection()) {
    		String query = "SELECT texture_value, texture_signature, texture_url FROM " + Tables.MPC_SkinStorage + " WHERE uid = ?;";
    		PreparedStatement statement = connection.open().prepareStatement(query);
    		statement.setString(1, uid);
    		ResultSet resultSet = statement.executeQuery();
    		// All three keys are put together, so a non-empty map has all of them. A row with SQL
    		// NULL columns maps those keys to null values.
    		if(resultSet.next()){
    			textureData.put("value", resultSet.getString("texture_value"));
    			textureData.put("signature", resultSet.getString("texture_signature"));
    			textureData.put("url", resultSet.getString("texture_url"));
    		}
    		resultSet.close();
    		statement.close();
    		connection.close();
    	}catch(SQLException e){
    		e.printStackTrace();
    	}
    	// The map is empty when the uid has no row or the query fails, so isEmpty tells a missing
    	// skin apart from a found one.
    	return textureData;
    }

}
