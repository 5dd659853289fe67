# Rebuilds src/main/assets/db/<name>.db from each <name>.sql here (python3's sqlite3 has FTS4).
# Run from the project root: python3 src/main/db-src/build.py
import glob, os, sqlite3

here = os.path.dirname(os.path.abspath(__file__))
out = os.path.join(here, '..', 'assets', 'db')
os.makedirs(out, exist_ok=True)
for sql in sorted(glob.glob(os.path.join(here, '*.sql'))):
    db = os.path.join(out, os.path.basename(sql)[:-4] + '.db')
    if os.path.exists(db):
        os.remove(db)
    con = sqlite3.connect(db)
    with open(sql, encoding='utf-8') as f:
        con.executescript(f.read())
    con.commit()
    con.execute('VACUUM')
    con.close()
    print(db)
