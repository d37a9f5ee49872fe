/*
 * Names three effect modes, whose ordinals run from 0 to 2 in declaration order.
 */
package mode;

public enum EffectMode {
    MODE1, MODE2, MODE3
}
