// Stand-in for Fabric Loader's Knot launcher and Mixin service: the real Mixin library weaves the mixins of each
// fabric.mod.json into the classes from folders as they load; then the main entrypoints run, then the server main
// or the main class given first (a name with a dot).
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.*;
import java.net.URL;
import java.util.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public final class Knot extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
    private static ClassLoader gameLoader;
    private final Map<IPropertyKey, Object> properties = new HashMap<>();

    public static void main(String[] args) throws Exception {
        boolean named = args.length > 0 && args[0].contains(".");
        Class.forName(named ? args[0] : "net.minecraft.server.Main", true, boot()).getMethod("main", String[].class)
                .invoke(null, (Object) (named ? Arrays.copyOfRange(args, 1, args.length) : args));
    }

    /** Returns the class loader that the game and the mods run in, booting them first. */
    public static synchronized ClassLoader boot() throws Exception {
        if (gameLoader != null) {
            return gameLoader;
        }
        MixinBootstrap.init();
        List<String> entrypoints = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (Reader in = new InputStreamReader(url.openStream(), "UTF-8")) {
                JsonObject mod = JsonParser.parseReader(in).getAsJsonObject();
                mod.getAsJsonArray("mixins").forEach(m -> Mixins.addConfiguration(m.getAsString()));
                mod.getAsJsonObject("entrypoints").getAsJsonArray("main").forEach(e -> entrypoints.add(e.getAsString()));
            }
        }
        IMixinTransformer transformer =
                ((Knot) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        gameLoader = new ClassLoader(Knot.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    URL url = getParent().getResource(name.replace('.', '/') + ".class");
                    if (findLoadedClass(name) != null || url == null || !url.getProtocol().equals("file")) {
                        return super.loadClass(name, resolve);
                    }
                    try (InputStream in = url.openStream()) {
                        byte[] bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        };
        Thread.currentThread().setContextClassLoader(gameLoader);
        for (String name : entrypoints) {
            Class<?> type = Class.forName(name, true, gameLoader);
            type.getMethod("onInitialize").invoke(type.getDeclaredConstructor().newInstance());
        }
        return gameLoader;
    }

    @Override public String getName() { return "Knot"; }
    @Override public boolean isValid() { return true; }
    @Override public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
    /**
     * Null here, unlike Fabric's Knot Mixin service, which gives a class provider.
     */
    @Override public IClassProvider getClassProvider() { return null; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return Knot.class.getClassLoader().getResourceAsStream(name); }
    @Override public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, transform, 0); }

    @Override
    public ClassNode getClassNode(String name, boolean transform, int flags) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(name).accept(node, flags);
        return node;
    }

    /**
     * Each call makes a new key here, so a property set under a name is not found by a later
     * resolve of that name; Fabric's service keys properties by the name.
     */
    @Override public IPropertyKey resolveKey(String name) { return new IPropertyKey() { }; }
    @Override public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
    @Override public String getPropertyString(IPropertyKey key, String def) { return String.valueOf(properties.getOrDefault(key, def)); }
    @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    @SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key, T def) { return (T) properties.getOrDefault(key, def); }
}
