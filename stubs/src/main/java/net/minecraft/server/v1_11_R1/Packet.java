// Stand-in for NMS v1_11_R1 (net.minecraft.server.v1_11_R1.Packet): MPCore passes packets as Packet<?>.
package net.minecraft.server.v1_11_R1;

public interface Packet<T> {
}
