package me.Welveza.MPCore.Bukkit.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import org.bukkit.inventory.ItemStack;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;

/**
 * Turns an ItemStack into a Base64 string and back, so items can be kept in Java-serialized
 * objects such as SavedArmorStand. The item goes through the Bukkit object streams, which write
 * it as its serialized map. The same item always gives the same string.
 */
public class ItemStackToBase64 {

    /**
     * Never throws a checked exception, because it is used in field initialisers and setters.
     * Writing to memory does not fail in practice; if it does, an IllegalStateException is thrown.
     */
    public static String itemStackToBase64(ItemStack item) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(outputStream);
            dataOutput.writeObject(item);
            dataOutput.close();
            return Base64.getEncoder().encodeToString(outputStream.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("Unable to save item stack.", e);
        }
    }

    /**
     * Reads a string made by itemStackToBase64. Text that is not Base64, or does not hold an
     * ItemStack, throws an IOException.
     */
    public static ItemStack itemStackFromBase64(String data) throws IOException {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new IOException("Not a Base64 string.", e);
        }

        BukkitObjectInputStream dataInput = new BukkitObjectInputStream(new ByteArrayInputStream(bytes));
        try {
            Object object = dataInput.readObject();
            if (object != null && !(object instanceof ItemStack)) {
                throw new IOException("The data does not hold an item stack.");
            }
            return (ItemStack) object;
        } catch (ClassNotFoundException e) {
            throw new IOException("Unable to decode class type.", e);
        } finally {
            dataInput.close();
        }
    }
}
