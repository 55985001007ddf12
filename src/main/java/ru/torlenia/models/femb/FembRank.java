package ru.torlenia.models.femb;

public final class FembRank implements Comparable {
    public String name;
    public int rank;

    public FembRank(int rank, String name) {
        this.rank = rank;
        this.name = name;
    }

    /**
     * Сравнение рангов для сортировки по их возрастанию
     * @param another сравниваемый
     * @return 0, -1 или 1
     */
    @Override
    public final int compareTo(Object another) {
        // Orders by rank ascending and ignores name. A non-FembRank argument throws
        // ClassCastException.
        return this.rank < ((FembRank) another).rank ? -1 : (this.rank == ((FembRank) another).rank ? 0 : 1);
    }
}
