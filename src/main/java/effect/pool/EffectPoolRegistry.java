/*
 * Hands out pooled particle effects from a registry, built on first use, that keeps one libGDX
 * ParticleEffectPool per name-and-scale key. The first request for a key loads the named effect
 * through the shared resource loader, copies it, scales it and builds a pool for it. Later
 * requests with an equal key reuse that pool. PoolKey's equals and hashCode decide which requests
 * share a pool.
 */
package effect.pool;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.utils.ObjectMap;
import com.lorrolix.common.LorroLix;


/**
 * Shares particle effect pools, one per effect name and scale.
 */
public class EffectPoolRegistry {

    public static EffectPoolRegistry instance;
    public ObjectMap<PoolKey, ParticleEffectPool> pools = new ObjectMap<PoolKey, ParticleEffectPool>();

    /**
     * The method is synchronized on the class, so two first calls made at the same time still
     * build only one registry.
     */
    public static synchronized EffectPoolRegistry getInstance() {
        if (instance == null) {
            instance = new EffectPoolRegistry();
        }
        return instance;
    }

    public synchronized ParticleEffectPool.PooledEffect obtain(PoolKey key) {
        ParticleEffectPool pool = pools.get(key);

        if (pool == null) {
            // create pool
            ParticleEffect effect = LorroLix.resourceLoader.get(key.name, ParticleEffect.class);
            // The loaded effect is copied so that scaling changes only this pool's template, not
            // the effect the resource loader hands out elsewhere.
            effect = new ParticleEffect(effect);
            if (key.scale != 1) {
                effect.scaleEffect(key.scale);
            }
            // The pool starts with room for 2 effects and keeps at most 100 freed effects for
            // reuse. When no freed effect is waiting, obtain makes a fresh copy of the template.
            pool = new ParticleEffectPool(effect, 2, 100);
            pools.put(key, pool);
        }
        return pool.obtain();
    }

    public static class PoolKey {
        public String name;
        public float scale;

        public PoolKey(String name) {
            this.name = name;
            this.scale = 1;
        }

        public PoolKey(String name, float scale) {
            this.name = name;
            this.scale = scale;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (PoolKey.class != obj.getClass()) {
                return false;
            }
            PoolKey o = (PoolKey) obj;
            if (this.name == null) {
                if (o.name != null) {
                    return false;
                }
            } else if (!this.name.equals(o.name)) {
                return false;
            }
            // Comparing bits makes NaN scales equal to each other but 0.0 and -0.0 different,
            // which matches hashCode. For example, PoolKey("a") equals PoolKey("a", 1f) and so
            // shares its pool.
            if (Float.floatToIntBits(this.scale) != Float.floatToIntBits(o.scale)) {
                return false;
            }
            return true;

        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            result = prime * result + Float.floatToIntBits(this.scale);
            return result;
        }

    }
}
