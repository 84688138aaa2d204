package unnamed;

/** Makes data sources (a library internal). */
public interface cu5 {
    uu5 a_4();
}
