/*
 * Witch pet whose held lingering potion shifts color back and forth between purple and orange, and
 * which sometimes throws a splash potion. The constructor fills colors with a 21-step gradient
 * once. update steps colorIndex through it on each call, adds particles and, on a 20-call cycle,
 * may schedule a throw. setPet hands the witch a purple potion until the first update replaces it.
 */
package me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.pet;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Random;

import me.Welveza.MPCore.Bukkit.MPCore;
import me.Welveza.MPCore.Bukkit.util.ItemCreator;
import me.Welveza.MPCore.Bukkit.util.particles.ParticleEffect;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.Pet;
import me.Welveza.MPCore.Bukkit.vanitysystem.vanity.pets.PetType;
import me.Welveza.MPCore.Global.util.Randoms;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class WitchPet extends Pet {

    public WitchPet(Player player) {
        super(player, PetType.WITCH);
        buildColorGradient();
    }

    /**
     * Gradient built by buildColorGradient; update reverses it in place each time it reaches the
     * end.
     */
    private final LinkedList<Color> colors = new LinkedList<>();
    /**
     * Index of the next gradient entry to show; reset to 0 on each reversal.
     */
    private int colorIndex = 0;
    /**
     * Counts update calls from 0 to 19; a throw is attempted only at 0.
     */
    private int potionTimer = 0;
    private final Random random = new Random();

    @Override
    public void setPet() {
        super.setPet();
        entity.getEquipment().setItemInMainHand(new ItemCreator(Material.LINGERING_POTION).setColor(Color.PURPLE).Create());
    }

    @Override
    public void update() {
        // Reversing instead of wrapping makes the color run purple to orange and back. The end
        // color is shown twice at each turn, because the reversed list starts with the entry just
        // shown.
        if (colorIndex >= colors.size()) {
            Collections.reverse(colors);
            colorIndex = 0;
        }
        entity.getEquipment().setItemInMainHand(new ItemCreator(Material.LINGERING_POTION).setColor(colors.get(colorIndex)).Create());
        colorIndex++;
        if (vp.getGlobalTime() % 3 == 0)
            ParticleEffect.SPELL_WITCH.display(0.3f, 0.3f, 0.3f, 0.0f, 1, entity.getLocation().add(0, 0.5, 0), 20);
        if (potionTimer == 0) {
            // A throw is scheduled, one tick later, only when Randoms.isChance(5) passes.
            if (Randoms.isChance(5)) {
                Bukkit.getScheduler().runTaskLater(MPCore.getInstance(), new Runnable() {
                    @Override
                    public void run() {
                        ThrownPotion potion = entity.launchProjectile(ThrownPotion.class);
                        PotionEffectType effect = null;
                        // nextInt(3) returns 0, 1 or 2, so each of the three effects is equally
                        // likely.
                        switch (random.nextInt(3)) {
                            case 0:
                                effect = PotionEffectType.JUMP;
                                break;
                            case 1:
                                effect = PotionEffectType.GLOWING;
                                break;
                            case 2:
                                effect = PotionEffectType.SPEED;
                                break;
                            default:
                                effect = PotionEffectType.SPEED;
                                break;
                        }
                        // The effect lasts 400 ticks at amplifier 1 with a purple tint, and the
                        // item is set on the potion after it has been launched.
                        potion.setItem(new ItemCreator(Material.SPLASH_POTION).addPotionCustomEffect(new PotionEffect(effect, 400, 1, false, true, Color.PURPLE), true).Create());
                    }
                }, 1L);
            }
        }
        potionTimer++;
        if (potionTimer >= 20) potionTimer = 0;
        super.update();
    }

    private void buildColorGradient() {
        Color from = Color.PURPLE;
        Color to = Color.ORANGE;

        final int fromRed = from.getRed(), fromGreen = from.getGreen(), fromBlue = from.getBlue();
        final int toRed = to.getRed(), toGreen = to.getGreen(), toBlue = to.getBlue();

        // i runs from 0 to 20 inclusive, which gives 21 colors with fractions 0, 0.05, … 1, so the
        // first color is exactly from and the last is exactly to.
        for (int i = 0; i <= 20; i++) {
            float fraction = (float) i / 20;

            // Each channel is interpolated linearly and then truncated by the int cast. For
            // example, a channel going from 0 to 255 gives 12 at i = 1, since 255 × 0.05 = 12.75.
            int red = (int) ((toRed - fromRed) * fraction + fromRed);
            int green = (int) ((toGreen - fromGreen) * fraction + fromGreen);
            int blue = (int) ((toBlue - fromBlue) * fraction + fromBlue);

            colors.add(Color.fromRGB(red, green, blue));
        }

    }

}
