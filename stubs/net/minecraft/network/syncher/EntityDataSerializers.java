// Stand-in for Minecraft's EntityDataSerializers: a serializer is the value's class here.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final Class<Boolean> BOOLEAN = Boolean.class;
}
