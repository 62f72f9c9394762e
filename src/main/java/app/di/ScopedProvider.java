package app.di;

import app.inject.Provider;

/**
 * Caches the instance from another provider.
 */
public final class ScopedProvider implements Provider {

   // Marks that no value has been cached yet.
   public static final Object UNINITIALIZED = new Object();

   /**
    * Cleared to null once a value is cached, so the delegate is asked only while cachedValue is
    * UNINITIALIZED.
    */
   public volatile ProviderSource delegate;
   public volatile Object cachedValue;

   /**
    * Wraps the given provider into a scoped provider if necessary.
    *
    * @param provider the provider to wrap
    * @return the scoped provider
    */
   public static Provider wrap(ProviderSource provider) {
      // A provider that is already scoped is returned as is, so caching never stacks.
      if (!(provider instanceof ScopedProvider)) {
         ScopedProvider scoped = new ScopedProvider();
         scoped.cachedValue = ScopedProvider.UNINITIALIZED;
         scoped.delegate = provider;
         return scoped;
      }
      return (Provider) provider;
   }

   @Override
   public Object get() {

      // Reads the volatile field once, so a cached value is returned without taking the lock.
      Object retVal = this.cachedValue;

      // Double-checked locking so the delegate is asked at most once.
      if (retVal == ScopedProvider.UNINITIALIZED) {
         synchronized (this) {
            retVal = this.cachedValue;
            if (retVal == ScopedProvider.UNINITIALIZED) {
               // The lock is reentrant, so a delegate that calls back into get() on this thread
               // can store a value first. The check below catches that case.
               retVal = this.delegate.get();
               Object tempRetVal = this.cachedValue;
               if ((tempRetVal != ScopedProvider.UNINITIALIZED) && (tempRetVal != retVal)) {
                  throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                        + tempRetVal
                        + " & " + retVal
                        + ". This is likely due to a circular dependency.");
               }
               // The value is stored before the delegate is dropped. If delegate.get() throws,
               // nothing is cached and the next call asks again.
               this.cachedValue = retVal;
               this.delegate = null;
            }
         }
      }

      return retVal;
   }

}
