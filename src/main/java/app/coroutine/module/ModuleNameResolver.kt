/*
 * Looks up the JVM module name of a coroutine continuation's class through reflection on
 * Class.getModule, Module.getDescriptor and ModuleDescriptor.name. getModuleName looks up those
 * three methods once through loadMethods and then reuses them, and a failed lookup is also stored
 * as the NO_METHODS marker so it is never retried. Each reflective step that yields null ends the
 * chain with a null result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.module

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

/**
 * 负责从协程标识中获取模块名称
 * 封装反射逻辑，处理兼容性问题
 */
internal object ModuleNameResolver {
    // 缓存反射方法
    private var cachedMethods: ReflectionMethods? = null
    
    // 用于标记模块信息获取失败的特殊对象
    private val NO_METHODS = ReflectionMethods(null, null, null)
    
    /**
     * 从协程标识中获取模块名称
     *
     * @param continuation 协程标识对象
     * @return 模块名称，如果无法获取则返回null
     */
    fun getModuleName(continuation: BaseContinuationImpl): String? {
        // The first call finds cachedMethods null and loads the methods; later calls reuse
        // whatever loadMethods stored, including the failure marker.
        val methods = cachedMethods ?: loadMethods(continuation)
        // This is an identity comparison, so only the marker instance counts as failure and a
        // separately built all-null ReflectionMethods would not match.
        if (methods === NO_METHODS) return null
        
        // 获取协程类的Module对象
        val module = methods.getModuleMethod?.invoke(continuation.javaClass) ?: return null

        // 获取Module的描述符
        val descriptor = methods.getDescriptorMethod?.invoke(module) ?: return null

        // 获取模块名称
        val name = methods.nameMethod?.invoke(descriptor)
        // For an unnamed module getDescriptor returns null and the method has already returned
        // null; anything that is not a String also gives null.
        return if (name is String) name else null
    }
    
    /**
     * 加载反射方法并缓存
     */
    fun loadMethods(continuation: BaseContinuationImpl): ReflectionMethods {
        // A missing class or method on runtimes without the module API throws a
        // ReflectiveOperationException, which this catch turns into the cached marker.
        try {
            // 获取Class类的getModule方法
            val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
            
            // 获取Module类并获取getDescriptor方法
            val moduleClass = continuation.javaClass.classLoader.loadClass("java.lang.Module")
            // The Module class comes from the continuation's own class loader rather than a class
            // literal.
            val getDescriptorMethod = moduleClass.getDeclaredMethod("getDescriptor")

            // 获取ModuleDescriptor类和名称方法
            val moduleDescriptorClass = continuation.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
            // ModuleDescriptor.name is a plain method, not a field getter, hence the lookup by
            // name.
            val nameMethod = moduleDescriptorClass.getDeclaredMethod("name")
            
            val methods = ReflectionMethods(
                getModuleMethod, 
                getDescriptorMethod, 
                nameMethod
            )
            
            cachedMethods = methods
            return methods
        } catch (e: Exception) {
            // Once the failure is stored, every later getModuleName call returns null without
            // retrying.
            cachedMethods = NO_METHODS
            return NO_METHODS
        }
    }
    
    /**
     * 封装反射方法
     */
    class ReflectionMethods(
        val getModuleMethod: java.lang.reflect.Method?,
        val getDescriptorMethod: java.lang.reflect.Method?,
        val nameMethod: java.lang.reflect.Method?
    )
}
