/* Stand-in for Minecraft 1.20.1 (stubs/): a plain replacement of the host, not Minecraft code. */
package net.minecraft.client;

/** The client's options. */
public class Options {
    public boolean f_92062_;
    public boolean f_92126_ = true;
}
