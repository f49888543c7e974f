// Stand-in for Mixin, without weaving: its target calls inject() at the HEAD and TAIL of a method.
package org.spongepowered.asm.mixin;

import java.io.InputStreamReader;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class Mixins {
    private static final List<Object> MIXINS = new ArrayList<>();

    /**
     * Mixin only registers a config and weaves targets as they load; this stub builds each listed
     * mixin at once as a generated subclass instance.
     */
    public static void addConfiguration(String config) throws Exception {
        JsonObject json = JsonParser.parseReader(new InputStreamReader(Mixins.class.getResourceAsStream("/" + config))).getAsJsonObject();
        for (JsonElement name : json.getAsJsonArray("mixins")) {
            Class<?> mixin = Class.forName(json.get("package").getAsString() + "." + name.getAsString());
            // A mixin class is abstract: it runs as a bare subclass, defined beside it.
            String superName = mixin.getName().replace('.', '/');
            ClassWriter writer = new ClassWriter(0);
            writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, superName + "$Impl", null, superName, null);
            MethodVisitor init = writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
            init.visitVarInsn(Opcodes.ALOAD, 0);
            init.visitMethodInsn(Opcodes.INVOKESPECIAL, superName, "<init>", "()V", false);
            init.visitInsn(Opcodes.RETURN);
            init.visitMaxs(1, 1);
            Class<?> bare = MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).defineClass(writer.toByteArray());
            MIXINS.add(bare.getConstructor().newInstance());
        }
    }

    // Runs the handlers injected at this point of the target's method; true when one cancelled it.
    public static boolean inject(Object target, String method, String at) throws ReflectiveOperationException {
        boolean cancelled = false;
        for (Object instance : MIXINS) {
            Class<?> mixin = instance.getClass().getSuperclass();
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject == null || !inject.method().equals(method) || !inject.at().value().equals(at)) continue;
                CallbackInfo ci = new CallbackInfo();
                // Shadow fields are copied in before each handler and back after it, so the
                // handler edits copies; real Mixin accesses the target's fields directly.
                copyShadows(mixin, target, instance, true);
                handler.setAccessible(true);
                handler.invoke(instance, ci);
                copyShadows(mixin, target, instance, false);
                cancelled |= inject.cancellable() && ci.isCancelled();
            }
        }
        return cancelled;
    }

    private static void copyShadows(Class<?> mixin, Object target, Object instance, boolean toMixin) throws ReflectiveOperationException {
        for (Field shadow : mixin.getDeclaredFields()) {
            if (!shadow.isAnnotationPresent(Shadow.class)) continue;
            Field field = target.getClass().getDeclaredField(shadow.getName());
            shadow.setAccessible(true);
            field.setAccessible(true);
            if (toMixin) shadow.set(instance, field.get(target));
            else field.set(target, shadow.get(instance));
        }
    }
}
