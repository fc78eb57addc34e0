// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.PacketListenerPlayOut): the listener type of
// the play-state packets sent to a client.
package net.minecraft.server.v1_11_R1;

public interface PacketListenerPlayOut {
}
