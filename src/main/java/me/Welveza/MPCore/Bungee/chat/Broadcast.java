/*
 * Declares the class Broadcast, which holds no fields or methods.
 */
package me.Welveza.MPCore.Bungee.chat;

public class Broadcast{

}
