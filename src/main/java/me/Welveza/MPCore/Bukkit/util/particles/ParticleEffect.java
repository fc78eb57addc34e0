package me.Welveza.MPCore.Bukkit.util.particles;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.material.MaterialData;
import org.bukkit.util.Vector;

/**
 * The particles the vanity system shows. Every display call sends the particle to each online
 * player in the centre's world who is within range blocks of the centre; players further away
 * see nothing. Only packets are sent, so the calls may come from async tasks.
 */
public enum ParticleEffect {
    BLOCK_CRACK(Particle.BLOCK_CRACK),
    CLOUD(Particle.CLOUD),
    ENCHANTMENT_TABLE(Particle.ENCHANTMENT_TABLE),
    END_ROD(Particle.END_ROD),
    EXPLOSION_HUGE(Particle.EXPLOSION_HUGE),
    HEART(Particle.HEART),
    PORTAL(Particle.PORTAL),
    REDSTONE(Particle.REDSTONE),
    SNOW_SHOVEL(Particle.SNOW_SHOVEL),
    SPELL_MOB(Particle.SPELL_MOB),
    SPELL_MOB_AMBIENT(Particle.SPELL_MOB_AMBIENT),
    SPELL_WITCH(Particle.SPELL_WITCH),
    SUSPENDED_DEPTH(Particle.SUSPENDED_DEPTH),
    VILLAGER_HAPPY(Particle.VILLAGER_HAPPY),
    WATER_SPLASH(Particle.WATER_SPLASH),
    WATER_WAKE(Particle.WATER_WAKE);

    private final Particle particle;

    private ParticleEffect(Particle particle) {
        this.particle = particle;
    }

    /**
     * Shows amount particles spread randomly around the centre. The offsets are the spread on each
     * axis and speed is the particles' own speed.
     */
    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
        requireNoData();
        send(center, range, amount, offsetX, offsetY, offsetZ, speed, null);
    }

    /**
     * Shows one particle at the centre that flies in the given direction; speed scales the
     * direction.
     */
    public void display(Vector direction, float speed, Location center, double range) {
        requireNoData();
        // A count of 0 makes the client use the offsets as the particle's motion.
        send(center, range, 0, direction.getX(), direction.getY(), direction.getZ(), speed, null);
    }

    /**
     * Shows one particle of the given colour at the centre. Only REDSTONE, SPELL_MOB and
     * SPELL_MOB_AMBIENT can be coloured; any other effect throws an IllegalArgumentException.
     */
    public void display(Location center, Color color, double range) {
        if (this != REDSTONE && this != SPELL_MOB && this != SPELL_MOB_AMBIENT) {
            throw new IllegalArgumentException(name() + " cannot be coloured");
        }
        float red = color.getRed() / 255.0F;
        float green = color.getGreen() / 255.0F;
        float blue = color.getBlue() / 255.0F;
        // The client draws redstone dust with a red part of exactly 0 in its default red, so the
        // smallest positive value stands in for 0.
        if (this == REDSTONE && red == 0.0F) {
            red = Float.MIN_NORMAL;
        }
        // With a count of 0 the offsets are the colour parts, and a speed of 1 keeps them as they
        // are.
        send(center, range, 0, red, green, blue, 1.0D, null);
    }

    /**
     * Shows amount particles of the given block around the centre, spread like the first display.
     * Only BLOCK_CRACK takes block data; any other effect throws an IllegalArgumentException.
     */
    public void display(BlockData data, float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
        if (this != BLOCK_CRACK) {
            throw new IllegalArgumentException(name() + " does not take block data");
        }
        send(center, range, amount, offsetX, offsetY, offsetZ, speed, new MaterialData(data.getMaterial(), data.getData()));
    }

    private void requireNoData() {
        if (this == BLOCK_CRACK) {
            throw new IllegalArgumentException(name() + " needs block data");
        }
    }

    /**
     * Sends the particle to every online player in the centre's world within range of it.
     */
    private void send(Location center, double range, int count, double offsetX, double offsetY, double offsetZ, double extra, MaterialData data) {
        double rangeSquared = range * range;
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (center.getWorld() == null || !center.getWorld().equals(player.getWorld())) {
                continue;
            }
            if (player.getLocation().distanceSquared(center) > rangeSquared) {
                continue;
            }
            if (data == null) {
                player.spawnParticle(particle, center, count, offsetX, offsetY, offsetZ, extra);
            } else {
                player.spawnParticle(particle, center, count, offsetX, offsetY, offsetZ, extra, data);
            }
        }
    }

    /**
     * A block for BLOCK_CRACK: its material and data value, e.g. WOOL with 15 for black wool.
     */
    public static class BlockData {
        private final Material material;
        private final byte data;

        public BlockData(Material material, byte data) {
            this.material = material;
            this.data = data;
        }

        public Material getMaterial() {
            return material;
        }

        public byte getData() {
            return data;
        }
    }
}
